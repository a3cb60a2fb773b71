/*
 * Binds one Program to a card with a thumbnail, a title, a watch-progress bar and, for clips, a
 * length label shown together with a blur view. The progress bar is hidden with INVISIBLE, so it
 * keeps its layout space. view_blur follows the length label's visibility in every branch.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Program;

public class ItemDisplayAllSeasonShowViewHolder extends HomeSectionItem<Program> {
    public ItemDisplayAllSeasonShowViewHolder(Program item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_show_all_data_series_film_viewholder;
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        ViewHolder holder = (ViewHolder) itemViewHolder;
        // With no suggest data or no watch history the bar is INVISIBLE rather than GONE, so the
        // card keeps the same height either way.
        if (item.getSuggest() != null && item.getSuggest().getHisDuration() > 0) {
            holder.progressBar_film.setVisibility(View.VISIBLE);
            float duration = (float) item.getSuggest().getHisDuration();
            float contentTotalDuration = (float) item.getSuggest().getContentTotalDuration();
            // Example: 900 of 2700 seconds gives 33.33, truncated to 33. A zero total yields a
            // non-finite float rather than an exception, and the branch below then hides the bar
            // instead of showing 0.
            long currIdx = (long) ((duration / contentTotalDuration) * 100);
            if (duration != 0 && contentTotalDuration != 0) {
                holder.progressBar_film.setProgress((int) currIdx);
            } else {
                holder.progressBar_film.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.progressBar_film.setVisibility(View.INVISIBLE);

        }
        // Only CLIP programs parse the duration, which is a string of whole seconds.
        if (this.item != null && this.item.getDuration() != null) {
            if (this.item.getType() == Program.Type.CLIP) {
                try {
                    holder.tv_time_singlef.setVisibility(View.VISIBLE);
                    holder.view_blur.setVisibility(View.VISIBLE);
                    String text;
                    long totalSeconds = Long.parseLong(item.getDuration());
                    long hours = totalSeconds / 3600;
                    long minutes = (totalSeconds % 3600) / 60;
                    long seconds = totalSeconds % 60;
                    if (hours > 0) {
                        // Example: 7260 seconds gives 2:01:00. 59 seconds has no hours and gives
                        // 00:59.
                        text = String.format("%d:%02d:%02d", hours, minutes, seconds);
                        holder.tv_time_singlef.setText(text);
                    } else {
                        text = String.format("%02d:%02d", minutes, seconds);
                        holder.tv_time_singlef.setText(text);

                    }
                    // A zero length is hidden after formatting, so 00:00 never appears.
                    if (totalSeconds == 0) {
                        holder.tv_time_singlef.setVisibility(View.GONE);
                        holder.view_blur.setVisibility(View.GONE);
                    }

                } catch (NumberFormatException e) {
                    // A non-numeric duration hides both the label and the blur view instead of
                    // showing a wrong time.
                    holder.tv_time_singlef.setVisibility(View.GONE);
                    holder.view_blur.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
        // A null or empty thumb shows the placeholder.
        if (item.getThumb() != null && (item.getThumb().length() > 0)) {
            RequestCreator load =
                    Picasso.with(holder.imgThumb.getContext()).load(item.getThumb());
            // The context tag groups this request with others from the same context for pausing or
            // cancelling in Picasso. One drawable covers both loading and failure.
            load.tag(holder.imgThumb.getContext());
            load.error(R.drawable.thumb_timor_lanscape);
            load.placeholder(R.drawable.thumb_timor_lanscape);
            load.into(holder.imgThumb);
        } else {
            // Cancelling any pending load for this reused view keeps it from overwriting the
            // placeholder.
            Picasso.with(holder.imgThumb.getContext()).cancelRequest(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // A non-empty title_display takes precedence over the plain title.
        if(item.getTitle_display()!= null && item.getTitle_display().length()>0){
            holder.tvTitle.setText(item.getTitle_display());
        }else
            holder.tvTitle.setText(item.getTitle());
        holder.rootView.setOnClickListener(new SeasonShowClickListener(this, holder));
    }

    public class ViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb)
        ImageView imgThumb;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.root_layout)
        LinearLayout rootView;
        @BindView(R.id.progress_film)
        ProgressBar progressBar_film;
        @BindView(R.id.tv_time_singlef)
        TextView tv_time_singlef;
        @BindView(R.id.view_blur)
        View view_blur;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
