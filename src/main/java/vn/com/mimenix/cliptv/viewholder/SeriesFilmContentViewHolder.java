/*
 * Binds one Film as a card with a watch-progress bar, a clip duration label, a thumbnail and a
 * title, and makes the whole card clickable. newHolder creates the inner ViewHolder, whose
 * constructor sizes the card once. bindViewHolder then sets both the shown and the hidden state of
 * these views, so a holder recycled from another film keeps no stale progress, length or image.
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
import vn.com.mimenix.cliptv.model.Film;

public class SeriesFilmContentViewHolder extends HomeSectionItem<Film> {

    public SeriesFilmContentViewHolder(Film data) {
        super(data);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_conten_film_series_view_holder;
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The bar appears only when there is a suggestion with some watched history; otherwise it
        // is hidden.
        if (item.getSuggest() != null && item.getSuggest().getHisDuration() > 0) {
            viewHolder.progressBar_film.setVisibility(View.VISIBLE);
            float duration = item.getSuggest().getHisDuration();
            float alldura = item.getSuggest().getContentTotalDuration();
            // Percentage watched, truncated: 300 of 1200 seconds gives 25.
            long percent = (long) ((duration / (alldura)) * 100);
            // A zero total would make the division meaningless, so progress falls back to 0 in
            // that case.
            if(duration == 0.0F || alldura == 0.0F) {
                viewHolder.progressBar_film.setProgress(0);
            }else {
                viewHolder.progressBar_film.setProgress((int) percent);
            }
        } else {
            viewHolder.progressBar_film.setVisibility(View.GONE);
        }
        if(item != null) {
            // Only CLIP films show a length, and the duration is a count of whole seconds stored
            // as a string.
            if (item.getDuration() != null && item.getType() == Film.Type.CLIP) {
                try {
                    viewHolder.tv_time_singlef.setVisibility(View.VISIBLE);
                    long totalSeconds = Long.parseLong(item.getDuration());
                    // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds.
                    long hours = totalSeconds / 3600;
                    long minutes = (totalSeconds % 3600) / 60;
                    long seconds = totalSeconds % 60;
                    String result;
                    // With hours the label reads 1:02:05; under an hour only minutes and seconds
                    // are shown, both zero-padded, so 125 seconds reads 02:05.
                    if (hours > 0) {
                        result = String.format("%d:%02d:%02d", hours, minutes, seconds);
                        viewHolder.tv_time_singlef.setText(result);
                    } else {
                        result = String.format("%02d:%02d", minutes, seconds);
                        viewHolder.tv_time_singlef.setText(result);
                    }
                    // A zero length hides the label even though its text was already set.
                    if (totalSeconds == 0) {
                        viewHolder.tv_time_singlef.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    // A duration that is not a number hides the label rather than showing wrong
                    // text.
                    viewHolder.tv_time_singlef.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                viewHolder.tv_time_singlef.setVisibility(View.GONE);
            }
        }

        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestCreator creator = Picasso.with(viewHolder.imgThumb.getContext()).load(item.getThumb());

            // Tagging by context groups this request with the others from the same screen, so
            // Picasso can pause or cancel them together.
            creator.tag(viewHolder.imgThumb.getContext());
            // The landscape placeholder shows while loading and stays if loading fails.
            creator.error(R.drawable.thumb_timor_lanscape);
            creator.placeholder(R.drawable.thumb_timor_lanscape);
            creator.into(viewHolder.imgThumb);
        } else {
            // On a recycled holder, a load started for an earlier film could finish later and
            // overwrite the placeholder, so any pending request is cancelled first.
            Picasso.with(viewHolder.imgThumb.getContext()).cancelRequest(viewHolder.imgThumb);
            viewHolder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        // Uses the plain title when the display title is null or empty.
        String title = (item.getTitle_display() != null && item.getTitle_display().length() > 0) ? item.getTitle_display() : item.getTitle();
        viewHolder.tvTitle.setText(title);
        viewHolder.rootView.setOnClickListener(new FilmClickListener(this, viewHolder));
    }

    public class ViewHolder extends BindingViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout rootView;

        @BindView(R.id.thumb)
        ImageView imgThumb;

        @BindView(R.id.tv_time_singlef)
        TextView tv_time_singlef;

        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.progress_film)
        ProgressBar progressBar_film;

        public ViewHolder(View itemView) {
            super(itemView);
            // Sets the card size once per holder: the width is the value of getCardHeight and the
            // height fills the row.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
