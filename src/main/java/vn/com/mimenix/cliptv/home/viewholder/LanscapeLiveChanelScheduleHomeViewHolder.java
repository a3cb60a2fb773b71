/*
 * Binds a landscape tile for a home section from a HomeObject. For live-channel schedule items, it
 * also shows whether the program is upcoming, airing now or already past. The state comes from
 * comparing the current time in seconds with the item's start and end timestamps. Upcoming
 * programs show a countdown in the default text color and live ones show a live badge. Past
 * programs show a schedule line in gray. The default colors are captured in the holder's
 * constructor so a recycled holder can undo the gray.
 */
package vn.com.mimenix.cliptv.home.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.DateUtils;

public class LanscapeLiveChanelScheduleHomeViewHolder extends HomeSectionItem<HomeObject> {


    public LanscapeLiveChanelScheduleHomeViewHolder(HomeObject item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_view_holder_home_live_schedule;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder itemHolder, int position) {

        final itemViewHolder holder = (itemViewHolder) itemHolder;

        // The thumb is loaded with Glide. For a missing thumb, any pending load is cleared and the
        // placeholder is set instead.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.imgThumb.getContext()).load(item.getThumb());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape);
            requestBuilder.apply(requestOptions);

            requestBuilder.into(holder.imgThumb);
        } else {
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        holder.titleFilm.setVisibility(View.VISIBLE);
        holder.titleFilm.setText(item.getTitle());
        holder.rootView.setOnClickListener(new LanscapeLiveChanelScheduleClickListener(this, holder));
        // Only schedule items get a time line. Every other type keeps the two-line title set
        // further down.
        if (item.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
            holder.timePlay.setVisibility(View.GONE);

            // The timestamps are treated as seconds, since the current time is divided by 1000
            // here and the start timestamp is multiplied by 1000 when the weekday is looked up.
            long currTime = (Calendar.getInstance().getTimeInMillis()) / 1000;
            long startTime = item.getStart_timestamp();
            long endTime = item.getEnd_timestamp();

            if(startTime > currTime){ //display countdown if start time > current time


                String monthScheduleContent = "";

                monthScheduleContent = DateUtils.getCountdownText(startTime, endTime);

                // When DateUtils returns no countdown text, the short few-seconds string is shown
                // instead.
                if(monthScheduleContent.isEmpty()){
                    monthScheduleContent = holder.imgThumb.getContext().getString(R.string.few_seconds);
                }



                holder.timePlay.setVisibility(View.VISIBLE);
                // The color captured at construction is restored, because a past-program bind on
                // this recycled holder may have left the text gray.
                holder.timePlay.setTextColor(holder.defaultTimePlayColors);
                holder.timePlay.setText(holder.imgThumb.getContext().getString(R.string.time_left) +  " "
                        + monthScheduleContent + " " + holder.imgThumb.getContext().getString(R.string.more));

                holder.rl_layout.setVisibility(View.GONE);
            }else if(startTime < currTime && currTime < endTime){ //is displaying
                holder.timePlay.setVisibility(View.GONE);

                holder.rl_layout.setVisibility(View.VISIBLE);
                holder.tv_live_program.setText(holder.tv_live_program.getContext().getResources().getString(R.string.program_live));
            }else {
                //display like "Lịch phát sóng : 08:00 t4 29/5"
                String lichphatsong = "";
                // When the end has passed, a non-empty day containing "-" with at least three
                // parts is reordered, so "A-B-C" becomes "C/B/A". Any other day leaves the date
                // part empty.
                if(DateUtils.isPast(item.getEnd_timestamp())){ //program is end 29/5 08:05
                    String day = "";
                    if(item.getDay() != null && item.getDay().length() > 0)
                    {
                        if(item.getDay().contains("-")){
                            String[] dayParts = item.getDay().split("-");
                            if (dayParts.length > 2) {
                                // Access the desired parts
                                day = dayParts[2] + "/" + dayParts[1] + "/" + dayParts[0];
                            }
                        }
                    }

                    // The line reads as the start time (when present), then the weekday name for
                    // the start, then the reordered day.
                    lichphatsong = (item.getStart_time() != null ? item.getStart_time() + " " : "") +
                            DateUtils.getWeekdayName(item.getStart_timestamp()*1000L)+" "+ day;
                }else {
                    //display "30 giây nữa"
                    lichphatsong = DateUtils.getProgramStatus("", item.getStart_timestamp(), item.getEnd_timestamp(), holder.timePlay.getContext());
                }

                holder.rl_layout.setVisibility(View.GONE);
                holder.timePlay.setVisibility(View.VISIBLE);
                holder.timePlay.setText(lichphatsong);
                holder.timePlay.setTextColor(holder.timePlay.getContext().getResources().getColor(R.color.gray));
            }

            // Schedule tiles keep the title to one line to make room for the time line.
            holder.titleFilm.setSingleLine();
        }
        else {
            holder.titleFilm.setLines(2);
        }



        // The channel name and the transparent overlay are hidden for every item this binder
        // handles.
        holder.nameChanel.setVisibility(View.GONE);
        holder.image_transparent.setVisibility(View.GONE);

    }


    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.time_play)
        TextView timePlay;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.rl_layout)
        LinearLayout rl_layout;

        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;
        @BindView(R.id.tv_live_program)
        TextView tv_live_program;
        /**
         * The time line's text colors from the layout, captured once so a recycled holder can
         * restore them.
         */
        ColorStateList defaultTimePlayColors;
        public itemViewHolder(View itemView) {
            super(itemView);
            defaultTimePlayColors = timePlay.getTextColors();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    (int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParams);
        }
    }

}
