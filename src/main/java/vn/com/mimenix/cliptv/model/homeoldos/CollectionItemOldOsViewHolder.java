/*
 * Renders one collection card in an older home section. It inflates item_collection_view, fixes
 * the card width, loads the content thumbnail with Glide and shows the title. A click sends a
 * HomeEvent of type CLICK_ITEM_HOME_PAGE carrying the bound ContentObiect, so the receiver gets
 * the content rather than the view.
 */
package vn.com.mimenix.cliptv.model.homeoldos;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.model.ContentObiect;

public class CollectionItemOldOsViewHolder extends HomeSectionItem<ContentObiect> {
    public CollectionItemOldOsViewHolder(ContentObiect content) {
        super(content);
    }

    /**
     * ll_layout is used right after super(itemView), so it must already be bound when the
     * constructor body runs.
     */
    public class CollectionViewHolder extends BindingViewHolder {

        @BindView(R.id.thumb_collection)
        ImageView mThumb;
        @BindView(R.id.title_collection)
        TextView mTitle;
        @BindView(R.id.ll_layout)
        LinearLayout ll_layout;

        public CollectionViewHolder(View itemView) {
            super(itemView);

            // Sets the card width to getCardHeightWide and makes the height fill the parent. This
            // runs once per holder, not on every bind.
            ll_layout.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeightWide(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new CollectionViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        CollectionViewHolder mHolder = (CollectionViewHolder) holder;
        // The image request runs only for a non-null, non-empty thumb. The placeholder shows while
        // loading, and the same drawable replaces a failed load.
        if (this.content.getThumb() != null) {
            if (this.content.getThumb().length() > 0) {
                RequestBuilder<Drawable> builder = Glide
                        .with(mHolder.mThumb.getContext())
                        .load(this.content.getThumb());
                builder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
                builder.into(mHolder.mThumb);
            }
        }
        // String.valueOf turns a null title into the text "null" instead of throwing.
        mHolder.mTitle.setText(String.valueOf(this.content.getTitle()));

        // add event click
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHolder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, content));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_collection_view;
    }

}
