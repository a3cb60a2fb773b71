/*
 * Shows one collection as a card with a thumbnail and a title. The card width is fixed when the
 * holder is created. A tap anywhere on the card goes to a listener holding both this item and its
 * holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.HomeObject;

public class CollectionItemViewHolder extends HomeSectionItem<HomeObject> {

    public CollectionItemViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View item) {
        return new CollectionViewHolder(item);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        CollectionViewHolder photoHolder = (CollectionViewHolder) holder;

        // A null or empty thumb skips loading and shows the placeholder instead of the previous image.
        if (data.getThumb() != null && data.getThumb().length() > 0) {
            RequestBuilder<Drawable> request = Glide.with(photoHolder.mThumb.getContext())
                    .load(data.getThumb());
            // While loading and on failure, the landscape placeholder drawable is shown.
            request.apply(new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape))
                    .into(photoHolder.mThumb);
        } else {
            // Clearing cancels any load still pending for this recycled view before the
            // placeholder replaces its image.
            Glide.with(photoHolder.mThumb.getContext()).clear(photoHolder.mThumb);
            photoHolder.mThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // A null title is shown as empty text.
        photoHolder.mTitle.setText(data.getTitle() != null ? data.getTitle() : "");
        // The listener sits on the holder's root view, so the whole card is tappable.
        photoHolder.itemView.setOnClickListener(new CollectionItemClickListener(this, photoHolder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_collection_view;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its creating item.
     */
    public class CollectionViewHolder extends BindingViewHolder {

        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        @BindView(R.id.title_collection)
        TextView mTitle;

        @BindView(R.id.thumb_collection)
        ImageView mThumb;

        /**
         * Sizing is applied once per holder rather than on each bind.
         */
        public CollectionViewHolder(View view) {
            super(view);
            // Sizing is set on ll_layout, the card's root: fixed wide-card width, with height
            // filling the parent.
            ll_layout.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) LayoutSizeCalculator.getInstance().getCardHeightWide(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
