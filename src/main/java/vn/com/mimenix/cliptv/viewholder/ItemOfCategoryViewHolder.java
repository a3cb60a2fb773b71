/*
 * Binds one Channel to a category tile whose overlays depend on its type. Live channels show the
 * thumbnail and an optional recorded icon. Clips show a title and a formatted length with a
 * transparent overlay. Series films show an episode count in so_tap_phim. Thumbnails load through
 * Glide, and the click listener is attached again on every bind.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

public class ItemOfCategoryViewHolder extends EventHolder<Channel> {

    public ItemOfCategoryViewHolder(Channel item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolderCategory(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_category_viewholder_layout;
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        ViewHolderCategory viewHolder = (ViewHolderCategory) itemViewHolder;
        if (item.getThumb() != null && (item.getThumb().length() > 0)) {
            RequestBuilder<Drawable> load = Glide.with(viewHolder.imgThumbCategory.getContext()).load(item.getThumb());
            // Placeholder and error share one drawable, so a failed load looks the same as a
            // missing thumb.
            load.apply(new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape));
            load.into(viewHolder.imgThumbCategory);
        } else {
            // Clearing first cancels any Glide load still pending for this reused view, so it
            // cannot replace the placeholder.
            Glide.with(viewHolder.imgThumbCategory.getContext()).clear(viewHolder.imgThumbCategory);
            viewHolder.imgThumbCategory.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // A live channel hides the title, overlay and length, and shows the recorded icon only
        // when getSupport_record() is exactly 1.
        if (item.getType() == Type.LIVE_CHANNEL) {
            viewHolder.tvTitleCategory.setVisibility(View.GONE);
            viewHolder.image_transparent.setVisibility(View.GONE);
            viewHolder.tv_time_duration.setVisibility(View.GONE);
            if (item.getSupport_record() == 1) {
                viewHolder.mRecorded.setVisibility(View.VISIBLE);
            } else
                viewHolder.mRecorded.setVisibility(View.GONE);
        } else {
            // Non-live tiles hide mRecorded.
            viewHolder.mRecorded.setVisibility(View.GONE);
            viewHolder.tvTitleCategory.setVisibility(View.VISIBLE);
            viewHolder.tvTitleCategory.setText(item.getTitle());
            // The length label is shown here and hidden again below unless the item is a clip with
            // a non-empty duration.
            viewHolder.tv_time_duration.setVisibility(View.VISIBLE);
            if (item.getType() == Type.CLIP && item.getDuration() != null && item.getDuration().length() > 0) {
                // Example: 4500 seconds gives 1 hour, 15 minutes and 0 seconds, shown as 1:15:00.
                // 300 seconds gives 05:00.
                long totalSeconds = Long.parseLong(item.getDuration());
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds % 3600) / 60;
                long seconds = totalSeconds % 60;
                String text;
                if (hours > 0) {
                    text = String.format("%d:%02d:%02d", hours, minutes, seconds);
                    viewHolder.tv_time_duration.setText(text);
                } else {

                    text = String.format("%02d:%02d", minutes, seconds);
                    viewHolder.tv_time_duration.setText(text);
                }
                // Clips show the transparent overlay along with the length.
                viewHolder.image_transparent.setVisibility(View.VISIBLE);

            } else {
                // Non-clips, and clips with no duration, start with overlay and length hidden.
                // Only films then decide on the episode badge.
                viewHolder.image_transparent.setVisibility(View.GONE);
                viewHolder.tv_time_duration.setVisibility(View.GONE);
                if (item.getType() == Type.FILM) {
                    // For a series the duration field holds the episode count
                    if (item.getIs_series() == 1 && item.getDuration() != null) {
                        viewHolder.image_transparent.setVisibility(View.VISIBLE);
                        // This branch shows so_tap_phim with the count; the branch below hides it.
                        viewHolder.so_tap_phim.setVisibility(View.VISIBLE);
                        viewHolder.so_tap_phim.setText(item.getDuration());
                    } else {
                        // A non-series film, or a series with a null count, hides both the overlay
                        // and the badge.
                        viewHolder.image_transparent.setVisibility(View.GONE);
                        viewHolder.so_tap_phim.setVisibility(View.GONE);
                    }
                }
            }
        }
        // A new listener on each bind captures this item and the holder now showing it.
        viewHolder.mRootLayout.setOnClickListener(new ItemOfCategoryClickListener(this, viewHolder));
    }

    public class ViewHolderCategory extends BindingViewHolder {

        @BindView(R.id.img_thumb_category)
        ImageView imgThumbCategory;
        @BindView(R.id.title_category)
        TextView tvTitleCategory;
        @BindView(R.id.root_layout)
        LinearLayout mRootLayout;
        @BindView(R.id.ic_recorded)
        ImageView mRecorded;
        @BindView(R.id.image_transparent)
        View image_transparent;
        @BindView(R.id.tv_time_duration)
        TextView tv_time_duration;
        @BindView(R.id.so_tap_phim)
        TextView so_tap_phim;



        public ViewHolderCategory(View itemView) {
            super(itemView);

        }
    }
}
