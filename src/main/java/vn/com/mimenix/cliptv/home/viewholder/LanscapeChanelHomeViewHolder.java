/*
 * Binds one landscape channel tile in a home section from a HomeObject: a thumbnail loaded with
 * Glide, a recorded badge, and a click listener on the root view. The tile width is set once, when
 * the holder is created, from LayoutSizeCalculator. The same landscape placeholder covers loading,
 * failure and a missing thumb.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class LanscapeChanelHomeViewHolder extends HomeSectionItem<HomeObject> {


    public LanscapeChanelHomeViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_fragment_home_chanel;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemHolder, int position) {

        final itemViewHolder holder = (itemViewHolder) itemHolder;

        // No request is made for a null or empty thumb; the image view then shows the placeholder.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).load(item.getThumb());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape);
            requestBuilder.apply(requestOptions);

            requestBuilder.into(holder.imgThumb);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // item's image cannot arrive after the placeholder is set.
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }


        // Only a support_record value of exactly 1 shows the recorded badge. Any other value hides
        // it, which also resets a recycled holder.
        if(item.getSupport_record() == 1){
            holder.mRecorded.setVisibility(View.VISIBLE);
        }else{
            holder.mRecorded.setVisibility(View.GONE);
        }



        // The listener gets both this item and the holder, so the click can act on the bound data
        // and on the tile's views.
        holder.rootView.setOnClickListener(new LanscapeChanelHomeClickListener(this, holder));
    }


    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_chanel)
        ImageView imgThumb;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.ic_recorded)
        ImageView mRecorded;
        /**
         * The tile is as wide as the shared card height and fills its parent's height, so all
         * landscape tiles share one size from LayoutSizeCalculator.
         */
        public itemViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);
        }
    }

}
