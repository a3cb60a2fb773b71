/*
 * Renders a landscape channel card in an older home section. The card width comes from
 * LayoutSizeCalculator, the thumbnail loads through Glide, and a recorded badge appears when the
 * content supports recording. A click on the root sends two events for the same content: a
 * FavoriteEvent, then a HomeEvent.
 */
package vn.com.mimenix.cliptv.model.homeoldos;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.FavoriteEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.model.ContentObiect;

public class LanscapeChanelHomeOldOsViewHolder extends HomeSectionItem<ContentObiect> {


    public LanscapeChanelHomeOldOsViewHolder(ContentObiect sectionItem) {
        super(sectionItem);
    }

    /**
     * Holder for item_fragment_home_chanel. rootView must already be bound when the constructor
     * body runs, because its layout params are set there.
     */
    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_chanel)
        ImageView imgThumb;
        @BindView(R.id.ic_recorded)
        ImageView mRecorded;
        @BindView(R.id.rootView)
        LinearLayout rootView;

        public itemViewHolder(View itemView) {
            super(itemView);
            // Sets the width to getCardHeight and makes the height match the parent. This is done
            // once, when the holder is created.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        final itemViewHolder mHolder = (itemViewHolder) holder;
        // Skips the thumbnail load for a null or empty thumb. Otherwise the placeholder drawable
        // shows while loading and also on error.
        if (this.content.getThumb() != null) {
            if (this.content.getThumb().length() > 0) {
                RequestBuilder<Drawable> builder = Glide
                        .with(mHolder.imgThumb.getContext())
                        .load(this.content.getThumb());
                builder.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
                builder.into(mHolder.imgThumb);
            }
        }
        // Only the value 1 shows the badge. A value of 0, or any other value, hides it with GONE,
        // which also frees its space in the layout.
        if (this.content.getSupport_record() == 1) {
            mHolder.mRecorded.setVisibility(View.VISIBLE);
        } else {
            mHolder.mRecorded.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind. Both events carry the outer item's content, and
        // FAVORITE_CLICK is always sent before CLICK_ITEM_HOME_PAGE.
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHolder.sendEvent(new FavoriteEvent(FavoriteEvent.FavoriteEventType.FAVORITE_CLICK, LanscapeChanelHomeOldOsViewHolder.this.content));
                mHolder.sendEvent(new HomeEvent(HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE, LanscapeChanelHomeOldOsViewHolder.this.content));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_fragment_home_chanel;
    }

}
