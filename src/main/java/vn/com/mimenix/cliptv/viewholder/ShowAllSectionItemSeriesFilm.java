/*
 * Binds one film to a list row with a watch-progress bar, a clip duration label, a thumbnail and a
 * title, then attaches a click listener. newHolder wraps the view inflated from getLayoutResource
 * in the nested ViewHolder, whose fields are bound by view id. bindViewHolder fills those fields
 * from the film on each bind. Every branch sets visibility explicitly, so a recycled row never
 * keeps the progress or duration state of the film it showed before.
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
import vn.com.mimenix.cliptv.model.Film;

public class ShowAllSectionItemSeriesFilm extends HomeSectionItem<Film> {
    public ShowAllSectionItemSeriesFilm(Film item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        ShowAllSectionItemSeriesFilm.ViewHolder holder = (ShowAllSectionItemSeriesFilm.ViewHolder) viewHolder;

        // The bar appears only for a suggestion with a positive watched duration; otherwise it is
        // made invisible, keeping its space in the layout.
        if ((film.getSuggest() != null) && (film.getSuggest().getHisDuration() > 0)) {
            holder.progressBar_film.setVisibility(View.VISIBLE);
            float hisDuration = film.getSuggest().getHisDuration();
            float totalDuration = film.getSuggest().getContentTotalDuration();
            // Progress is the watched share as a truncated whole percent: 1800 watched of 3600
            // total gives 50.
            long process = (long) ((hisDuration / totalDuration) * 100);

            // A zero total selects 0 instead of the computed value.
            if (hisDuration == 0 || totalDuration == 0)
                holder.progressBar_film.setProgress(0);
            else
                holder.progressBar_film.setProgress((int) process);
        } else
            holder.progressBar_film.setVisibility(View.INVISIBLE);

        // The label is shown only for clips that have a duration string; any other type hides it.
        if ((film != null) && (film.getDuration() != null) && (this.film.getType() == Film.Type.CLIP)) {
            try {
                holder.tv_time_singlef.setVisibility(View.VISIBLE);
                // Duration is given in seconds
                long second = Long.parseLong(this.film.getDuration());

                // Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
                long h = second / 3600;
                long m = (second % 3600) / 60;
                long s = second % 60;

                String duration;
                // Hours appear only when nonzero, so 3725 reads 1:02:05 while 125 reads 02:05.
                if (h > 0) {
                    duration = String.format("%d:%02d:%02d", h, m, s);
                    holder.tv_time_singlef.setText(duration);
                } else {
                    duration = String.format("%02d:%02d", m, s);
                    holder.tv_time_singlef.setText(duration);
                }

                if (second == 0) holder.tv_time_singlef.setVisibility(View.GONE);
            } catch (NumberFormatException e) {
                // A duration that is not a whole number hides the label instead of failing the
                // bind.
                holder.tv_time_singlef.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            holder.tv_time_singlef.setVisibility(View.GONE);
        }

        boolean hasThumb = film.getThumb() != null && film.getThumb().length() > 0;
        if (hasThumb) {
            RequestCreator load = Picasso.with(holder.imgThumb.getContext()).load(film.getThumb());
            // Tagging with the context lets Picasso pause or cancel this screen's requests as a
            // group.
            load.tag(holder.imgThumb.getContext());
            load.into(holder.imgThumb);
        } else {
            // Cancelling any pending load stops an earlier request from filling this recycled view
            // after it is cleared.
            Picasso.with(holder.imgThumb.getContext()).cancelRequest(holder.imgThumb);
            holder.imgThumb.setImageDrawable(null);
        }

        // The display title is used when non-empty, otherwise the plain title.
        holder.tvTitle.setText(film.getTitle_display() != null && film.getTitle_display().length() > 0 ? film.getTitle_display() : film.getTitle());

        holder.rootView.setOnClickListener(new SeriesFilmItemClickListener(this, holder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_show_all_data_series_film_viewholder;
    }

    public class ViewHolder extends BindingViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout rootView;
        @BindView(R.id.thumb)
        ImageView imgThumb;
        @BindView(R.id.title)
        TextView tvTitle;
        @BindView(R.id.tv_time_singlef)
        TextView tv_time_singlef;
        @BindView(R.id.progress_film)
        ProgressBar progressBar_film;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
