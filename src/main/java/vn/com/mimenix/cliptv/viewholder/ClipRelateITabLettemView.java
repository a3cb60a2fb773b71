/*
 * Renders a related program as a tablet tile with its thumbnail, display title, formatted duration
 * and a watched-progress bar. A selected program has an orange title; others are white. Tile taps
 * go to a listener holding this item. Tile size is fixed per holder from the 16:9 list height.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.util.DateUtils;

public class ClipRelateITabLettemView extends HomeSectionItem<Program> {

    public ClipRelateITabLettemView(Program item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View item) {
        return new PhotoViewHolder(item);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // The bar is shown only when a suggest record exists with a positive watched duration and
        // a positive total, so a zero total never divides.
        if (data != null && data.getSuggest() != null && data.getSuggest().getHisDuration() > 0 && data.getSuggest().getContentTotalDuration() > 0) {
            // Integer percent watched, truncated; for example 300 watched of 1200 gives 30000 /
            // 1200 = 25, while 5 of 1000 gives 500 / 1000 = 0 and is hidden below.
            int process = (data.getSuggest().getHisDuration() * 100) / data.getSuggest().getContentTotalDuration();
            if (process > 0) {
                photoHolder.mProgressBar.setProgress(process);
                photoHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the bar's space, so tiles with and without
                // progress keep the same layout.
                photoHolder.mProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            photoHolder.mProgressBar.setVisibility(View.INVISIBLE);
        }
        if (data.getThumb() != null && data.getThumb().length() > 0) {
            RequestCreator request = Picasso.with(photoHolder.mImageView.getContext())
                    .load(data.getThumb());
            // Tagging with the context groups this load with the others from the same context, for
            // pausing or cancelling by tag.
            request.tag(photoHolder.item.getContext());
            request.error(R.drawable.thumb_timor_lanscape);
            request.placeholder(R.drawable.thumb_timor_lanscape);
            request.into(photoHolder.mImageView);
        } else {
            // Cancels a pending load left by the row this view showed before, then shows the
            // placeholder.
            Picasso.with(photoHolder.mImageView.getContext()).cancelRequest(photoHolder.mImageView);
            photoHolder.mImageView.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // The display title is used as is, with no fallback to another title field.
        photoHolder.title.setText(data.getTitle_display());
        // The duration string is parsed as an int before formatting; a null or non-numeric value
        // throws NumberFormatException out of the bind.
        photoHolder.status.setText(DateUtils.formatDuration(Integer.parseInt(data.getDuration())));
        // The color is set in both branches so a recycled tile drops the previous selection color.
        if (data.isSelected()) {
            photoHolder.title.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.orange));
        } else {
            photoHolder.title.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.white));
        }
        // Taps on the tile's item view go to a listener holding this item.
        photoHolder.item.setOnClickListener(new ClipRelateTabClickListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_clip_relate_tablet;

    }

    static class PhotoViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb)
        ImageView mImageView;
        @BindView(R.id.tittle)
        TextView title;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.progress_continues)
        ProgressBar mProgressBar;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.zoomItem)
        LinearLayout zoomItem;

        public PhotoViewHolder(View view) {
            super(view);
            // Width is the card height and height the 16:9 list height, both set once per holder.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(),
                    (int) LayoutSizeCalculator.getInstance().getListHeight16x9(view.getContext())));
        }
    }
}
