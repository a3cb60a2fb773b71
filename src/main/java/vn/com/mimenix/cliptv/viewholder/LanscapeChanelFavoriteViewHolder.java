/*
 * Binds one favourite channel card in a horizontal row. It loads the thumbnail with a landscape
 * placeholder, shows a recorded badge when the channel supports recording, and sets a click
 * listener on the card. Each view holder sizes its card once when created, so cards share one
 * width whatever their image.
 */
package vn.com.mimenix.cliptv.viewholder;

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

public class LanscapeChanelFavoriteViewHolder extends HomeSectionItem<HomeObject> {


    public LanscapeChanelFavoriteViewHolder(HomeObject data) {
        super(data);
    }

    @Override
    public ItemViewHolder newHolder(View itemView) {
        return new itemViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {


        itemViewHolder itemViews = (itemViewHolder) itemViewHolder;

        // An empty or null thumb skips loading and shows the placeholder instead.
        if (data.getThumb()!=null && data.getThumb().length()>0){
            RequestBuilder<Drawable> ro = Glide.with(itemViews.imgThumb.getContext()).load(data.getThumb());
            // The same drawable serves as placeholder and error image, so a failed load looks the
            // same as a missing thumb.
            ro.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            ro.into(itemViews.imgThumb);
        } else {
            // Clearing cancels any load still pending from the holder's earlier item, so it cannot
            // later replace the placeholder set next.
            Glide.with(itemViews.imgThumb.getContext()).clear(itemViews.imgThumb);
            itemViews.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // Only 1 shows the badge; any other value hides it, which also resets a recycled holder.
        if (data.getSupport_record()==1){
            itemViews.mRecorded.setVisibility(View.VISIBLE);
        }else {
            itemViews.mRecorded.setVisibility(View.GONE);
        }
        // A new listener on every bind so it refers to this item and the current views.
        itemViews.rootView.setOnClickListener(new LanscapeFavoriteClickListener(this,itemViews));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_fragment_favorite_chanel;
    }

    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_chanel)
        ImageView imgThumb;
        @BindView(R.id.ic_recorded)
        ImageView mRecorded;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        public itemViewHolder(View itemView) {
            super(itemView);
            // The card width takes the calculator's card height value and the height fills the
            // parent.
            int height = (int) LayoutSizeCalculator.getInstance().getCardHeight();
            rootView.setLayoutParams(new ViewGroup.LayoutParams(height,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
