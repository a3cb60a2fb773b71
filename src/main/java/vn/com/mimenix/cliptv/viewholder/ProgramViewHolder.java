/*
 * Binds one TV program card: a thumbnail, the title, and a status that depends on where the
 * current time falls against the program's start and end timestamps. bindViewHolder loads the
 * thumb with Glide or falls back to a placeholder, then takes one of three branches: upcoming
 * shows a countdown, airing shows the live badge, and anything else shows either the past date or
 * a status string in gray. The holder caches the time view's original colors on first bind, so the
 * upcoming branch can restore them after a gray bind on a recycled view.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import java.util.Calendar;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.TvProgram;
import vn.com.mimenix.cliptv.util.DateUtils;

public class ProgramViewHolder extends HomeSectionItem<TvProgram> {

    public ProgramViewHolder(TvProgram programModel) {
        super(programModel);
    }

    @Override
    public ItemViewHolder newHolder(View v) {
        return new programViewHolder(v);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_program_viewholder;
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int pos) {
        programViewHolder holder = (programViewHolder) viewHolder;
        // The image loads only for a non-empty thumb URL. Otherwise the view shows the placeholder.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumbFilm.getContext()).
                    load(item.getThumb());
            RequestOptions options;
            options = new RequestOptions()
                    .placeholder(R.drawable.thumb_timor_lanscape)
                    .error(R.drawable.thumb_timor_lanscape);
            requestBuilder.apply(options);
            requestBuilder.into(holder.imgThumbFilm);
        } else {
            // Clearing the Glide target cancels any load still pending from the view's previous
            // item, which could otherwise land over the placeholder.
            Glide.with(holder.imgThumbFilm.getContext()).clear(holder.imgThumbFilm);
            holder.imgThumbFilm.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // Captured only once, before any gray color has been set, so it keeps the layout's own
        // text colors.
        if (holder.defaultTimeColor == null) {
            holder.defaultTimeColor = holder.timePlay.getTextColors();
        }
        holder.tvTitleFilm.setText(item.getTitle());

        // timestamps are in seconds
        long curTimeStamp = Calendar.getInstance().getTimeInMillis() / 1000L;
        long start = item.getStart_timestamp();
        long end = item.getEnd_timestamp();

        // Example: with start 1000 and end 2000, now 900 takes the countdown branch and now 1500
        // the live branch. Now 2000 or later, or now exactly 1000, falls to the last branch
        // because both comparisons are strict.
        if (start > curTimeStamp) {
            holder.timePlay.setVisibility(View.VISIBLE);
            String timeRemaining = DateUtils.getCountdownText(start, end);
            if (timeRemaining.isEmpty()) {
                timeRemaining = holder.imgThumbFilm.getResources().getString(R.string.few_seconds);
            }
            String timeShow = holder.imgThumbFilm.getResources().getString(R.string.time_left) + " " + timeRemaining
                    + " " + holder.imgThumbFilm.getResources().getString(R.string.more);
            holder.timePlay.setText(timeShow);
            holder.timePlay.setTextColor(holder.defaultTimeColor);
            // Each branch sets the visibility of both timePlay and rl_layout, since a recycled
            // holder may carry either state from an earlier bind.
            holder.rl_layout.setVisibility(View.GONE);
        } else if (start < curTimeStamp && curTimeStamp < end) {
            holder.rl_layout.setVisibility(View.VISIBLE);
            holder.timePlay.setVisibility(View.GONE);
            holder.tv_live_program.setText(holder.tv_live_program.getContext().getResources().getString(R.string.program_live));
        } else {
            String timeShow;
            // isPast receives the end timestamp in seconds as stored, while getWeekdayName below
            // receives milliseconds, hence the multiply by 1000.
            if (DateUtils.isPast(item.getEnd_timestamp())) {
                String dateShow = "";
                if (item.getDay() != null && item.getDay().length() > 0) {
                    if (item.getDay().contains("-")) {
                        // reverse the dash-separated day parts into a slash-separated date
                        String[] daySplit = item.getDay().split("-");
                        // With day parts a-b-c the date reads c/b/a; a day with fewer than three
                        // parts leaves dateShow empty, so only the time and weekday show.
                        if (daySplit.length > 2)
                            dateShow = daySplit[2] + "/" + daySplit[1] + "/" + daySplit[0];
                    }
                }

                // A null start time drops both that part and its space, so the text starts at the
                // weekday name.
                timeShow = (item.getStart_time() != null ? item.getStart_time() + " " : "")
                        + DateUtils.getWeekdayName(item.getStart_timestamp() * 1000L)
                        + " " + dateShow;
            } else {
                timeShow = DateUtils.getProgramStatus("", item.getStart_timestamp(),
                        item.getEnd_timestamp(), holder.timePlay.getContext());
            }
            holder.timePlay.setText(timeShow);
            holder.timePlay.setTextColor(holder.timePlay.getContext().getResources().getColor(R.color.gray));
            holder.timePlay.setVisibility(View.VISIBLE);
            holder.rl_layout.setVisibility(View.GONE);
        }
        // Set on every bind so a recycled root view acts on this item rather than the one it
        // showed before.
        holder.rootView.setOnClickListener(new ProgramClickListener(this, holder));

    }

    public class programViewHolder extends BindingViewHolder {

        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.title_film)
        TextView tvTitleFilm;
        @BindView(R.id.time_play)
        TextView timePlay;
        @BindView(R.id.root_layout)
        LinearLayout rootView;
        @BindView(R.id.img_thumb_film)
        ImageView imgThumbFilm;
        @BindView(R.id.tv_live_program)
        TextView tv_live_program;
        @BindView(R.id.rl_layout)
        LinearLayout rl_layout;
        @BindView(R.id.blur_bottom)
        View blur_bottom;
        ColorStateList defaultTimeColor;

        public programViewHolder(View view) {
            super(view);

        }
    }
}
