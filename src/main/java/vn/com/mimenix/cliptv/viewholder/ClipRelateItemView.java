/*
 * Renders a related program as a phone tile with its thumbnail, title, formatted duration and a
 * watched-progress bar. A selected program has an orange title. Tile taps go to a listener that
 * holds both this item and its holder. Tile size is fixed per holder from the 16:9 list height.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ClipRelateItemView extends HomeSectionItem<Program> {

    public ClipRelateItemView(Program item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View item) {
        return new PhotoViewHolder(item);
    }

    @Override
    public void bindViewHolder(final ItemViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // The bar is shown only when a suggest record exists with a positive watched duration and
        // a positive total, so a zero total never divides.
        if (data != null && data.getSuggest() != null && data.getSuggest().getHisDuration() > 0 && data.getSuggest().getContentTotalDuration() > 0) {
            // Truncated integer percent watched: 450 of 900 gives 45000 / 900 = 50, and anything
            // under one percent gives 0, which hides the bar below.
            int process = (data.getSuggest().getHisDuration() * 100) / data.getSuggest().getContentTotalDuration();
            if (process > 0) {
                photoHolder.mProgressBar.setProgress(process);
                photoHolder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the bar's space so tile heights stay equal.
                photoHolder.mProgressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            photoHolder.mProgressBar.setVisibility(View.INVISIBLE);
        }

        if (data.getThumb() != null && data.getThumb().length() > 0) {
            RequestCreator request = Picasso.with(photoHolder.mImageView.getContext())
                    .load(data.getThumb());
            // Tagged with the context so loads from one screen can be paused or cancelled together
            // by tag.
            request.tag(photoHolder.item.getContext());
            request.error(R.drawable.thumb_timor_lanscape);
            request.placeholder(R.drawable.thumb_timor_lanscape);
            request.into(photoHolder.mImageView);
        } else {
            // Drops any pending load from the view's previous row before the placeholder is shown.
            Picasso.with(photoHolder.mImageView.getContext()).cancelRequest(photoHolder.mImageView);
            photoHolder.mImageView.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // Falls back to the plain title when the display title is null or empty; for example a
        // display title of "" shows getTitle() instead.
        photoHolder.title.setText(data.getTitle_display() != null && data.getTitle_display().length() > 0 ? data.getTitle_display() : data.getTitle());
        // A null or non-numeric duration string throws NumberFormatException from the parse.
        photoHolder.status.setText(DateUtils.formatDuration(Integer.parseInt(data.getDuration())));
        // Both branches set a color so recycled tiles lose a stale selection color; unselected
        // titles use the film title color, not white.
        if (data.isSelected()) {
            photoHolder.title.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.orange));
        } else {
            photoHolder.title.setTextColor(photoHolder.item.getContext().getResources().getColor(R.color.color_text_title_film));
        }

        // The cast holder is the same object as photoHolder; the listener gets it alongside this
        // item.
        photoHolder.item.setOnClickListener(new ClipRelateItemClickListener(this, (PhotoViewHolder) holder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_clip_relate;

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
        View zoomItem;

        public PhotoViewHolder(View view) {
            super(view);
            // The width uses the card height and the height the 16:9 list height; both are applied
            // once when the holder is built.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(),
                    (int) LayoutSizeCalculator.getInstance().getListHeight16x9(view.getContext())));
        }
    }
}
