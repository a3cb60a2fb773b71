/*
 * Shows one channel as a tablet-layout thumbnail tile with a recorded badge, sized once per holder
 * from the shared layout calculator. Image taps go to a tablet listener holding this item.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.Channel;

public class ChannelFavouriteItemViewTablet extends EventHolder<Channel> {

    public ChannelFavouriteItemViewTablet(Channel item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View item) {
        return new PhotoViewHolder(item);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // A null or empty thumb skips loading and shows the placeholder image instead.
        if (data.getThumb() != null && data.getThumb().length() > 0) {
            RequestBuilder<Drawable> request = Glide.with(photoHolder.mImageView.getContext())
                    .load(data.getThumb());
            // While loading and on failure, the landscape placeholder drawable is shown.
            request.apply(new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape))
                    .into(photoHolder.mImageView);
        } else {
            // Cancels any pending load for this recycled view before the placeholder is set, so a
            // late image from an earlier row cannot replace it.
            Glide.with(photoHolder.mImageView.getContext()).clear(photoHolder.mImageView);
            photoHolder.mImageView.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        // Only a support_record of exactly 1 shows the badge; every other value hides it.
        if (data.getSupport_record() == 1) {
            photoHolder.mRecorded.setVisibility(View.VISIBLE);
        } else {
            photoHolder.mRecorded.setVisibility(View.GONE);
        }
        // Taps are taken on the image rather than the tile root.
        photoHolder.mImageView.setOnClickListener(new ChannelFavouriteTabletClickListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_channel_tablet;

    }

    static class PhotoViewHolder extends BindingViewHolder {
        /**
         * This layout's image id differs from the phone tile's.
         */
        @BindView(R.id.thumb)
        ImageView mImageView;
        @BindView(R.id.ic_recorded)
        ImageView mRecorded;

        public PhotoViewHolder(View view) {
            super(view);
            // Same sizing as the phone tile, but built as LinearLayout params. The width comes
            // from the card height and the height from the placeholder height.
            view.setLayoutParams(new LinearLayout.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), (int) LayoutSizeCalculator.getInstance().getPlaceholderHeight(view.getContext())));
        }
    }
}
