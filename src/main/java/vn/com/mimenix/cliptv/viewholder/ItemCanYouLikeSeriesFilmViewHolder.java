/*
 * Binds one Film to a card with a thumbnail, a title, an optional watch-progress bar, an optional
 * clip length and a section heading. The heading's visibility depends on the adapter position, the
 * screen size and the film's show type. newHolder wraps the view in the nested ViewHolder, and
 * bindViewHolder casts straight back to it, so the two must stay paired. Each bind sets the
 * visibility of the heading, the progress bar and the thumbnail again, because holders are reused
 * for other films.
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
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Film;

public class ItemCanYouLikeSeriesFilmViewHolder extends HomeSectionItem<Film> {

    public ItemCanYouLikeSeriesFilmViewHolder(Film item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.viewholder_content_detail_category;
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        ViewHolder holder = (ViewHolder) itemViewHolder;
        // The section title shows on the first item of the row; the rest of that row keeps its space
        if (item.getTypeShowView() == Film.TypeShowView.YOU_CAN_LIKE) {
            if (ClipApplication.getInstance().isLargeScreen()) {
                // On large screens a YOU_CAN_LIKE row covers positions 2 to 4. Position 2 shows
                // the heading, 3 and 4 are INVISIBLE so their cards line up with it, and 0, 1 and
                // 5 onward are GONE. Small screens use only positions 2 and 3.
                if (position > 1 && position < 5) {
                    if (position == 2) {
                        holder.tvTitleLike.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitleLike.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.tvTitleLike.setVisibility(View.GONE);
                }
            } else {
                if (position > 1 && position < 4) {
                    if (position == 2) {
                        holder.tvTitleLike.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitleLike.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.tvTitleLike.setVisibility(View.GONE);
                }
            }
        } else {
            if (ClipApplication.getInstance().isLargeScreen()) {
                // Other show types start one slot earlier. Position 1 shows the heading, while 0,
                // 2 and 3 stay INVISIBLE on large screens (0 and 2 on small), so position 0
                // reserves the space too. Position 4 onward (3 onward on small) is GONE.
                if (position < 4) {
                    if (position == 1) {
                        holder.tvTitleLike.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitleLike.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.tvTitleLike.setVisibility(View.GONE);
                }
            } else {
                if (position < 3) {
                    if (position == 1) {
                        holder.tvTitleLike.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitleLike.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.tvTitleLike.setVisibility(View.GONE);
                }
            }
        }
        // getSuggest() is null-checked first because the duration call dereferences it, and the
        // bar appears only for a positive watch history.
        if (item.getSuggest() != null && item.getSuggest().getHisDuration() > 0) {
            holder.progressBar_film.setVisibility(View.VISIBLE);
            float duration = (float) item.getSuggest().getHisDuration();
            float contentTotalDuration = (float) item.getSuggest().getContentTotalDuration();
            // Example: 1800 of 3600 seconds gives 0.5 * 100 = 50. The division runs before the
            // zero check, but with a zero total the float result is Infinity or NaN rather than an
            // exception, and the branch below then sets progress to 0.
            long currIdx = (long) ((duration / contentTotalDuration) * 100);
            if (duration != 0 && contentTotalDuration != 0) {
                holder.progressBar_film.setProgress((int) currIdx);
            } else {
                holder.progressBar_film.setProgress(0);
            }
        } else {
            holder.progressBar_film.setVisibility(View.GONE);
        }
        if (this.item != null && this.item.getDuration() != null) {
            if (this.item.getType() == Film.Type.CLIP) {
                try {
                    holder.tv_time_singlef.setVisibility(View.VISIBLE);
                    String text;
                    // The duration is a string of whole seconds. A non-numeric string throws
                    // NumberFormatException, which the catch turns into a hidden label.
                    long totalSeconds = Long.parseLong(item.getDuration());
                    long hours = totalSeconds / 3600;
                    long minutes = (totalSeconds % 3600) / 60;
                    long seconds = totalSeconds % 60;
                    if (hours > 0) {
                        // Example: 3725 seconds gives 1:02:05. 125 seconds has no hours and gives
                        // 02:05, with minutes padded to two digits.
                        text = String.format("%d:%02d:%02d", hours, minutes, seconds);
                        holder.tv_time_singlef.setText(text);
                    } else {
                        text = String.format("%02d:%02d", minutes, seconds);
                        holder.tv_time_singlef.setText(text);
                    }
                    // A zero length is formatted but then hidden, so 00:00 never shows.
                    if (totalSeconds == 0) {
                        holder.tv_time_singlef.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    holder.tv_time_singlef.setVisibility(View.GONE);
                    e.printStackTrace();
                }

            }
        }
        // With a null or empty thumb URL, the image view shows the placeholder.
        if (item.getThumb() != null && (item.getThumb().length() > 0)) {
            RequestCreator load =
                    Picasso.with(holder.imgThumb.getContext()).load(item.getThumb());
            // Tagging with the view's context lets Picasso pause or cancel all requests under that
            // context together. Error and placeholder use one drawable, so a failed load looks
            // like a missing thumb.
            load.tag(holder.imgThumb.getContext());
            load.error(R.drawable.thumb_timor_lanscape);
            load.placeholder(R.drawable.thumb_timor_lanscape);
            load.into(holder.imgThumb);
        } else {
            // Cancelling first stops a pending load started for this reused view from replacing
            // the placeholder later.
            Picasso.with(holder.imgThumb.getContext()).cancelRequest(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // A non-empty title_display wins; otherwise the plain title is shown as given.
        if(item.getTitle_display()!= null && item.getTitle_display().length()>0){
            holder.tvTitle.setText(item.getTitle_display());
        }else
            holder.tvTitle.setText(item.getTitle());
        // A new listener is built on each bind so it captures this item and the current holder,
        // not those from an earlier bind.
        holder.rootView.setOnClickListener(new CanYouLikeFilmClickListener(this, holder));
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
        @BindView(R.id.title_like)
        TextView tvTitleLike;

        public ViewHolder(View itemView) {
            super(itemView);
            // Padding is set once, when the holder is created: margin_mini on the left and right,
            // margin_between_recyclerviews at the bottom, and none on top.
            int margin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_mini);
            int bottom = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
            itemView.setPadding(margin, 0, margin, bottom);
        }
    }
}
