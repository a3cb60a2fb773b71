/*
 * Binds one live-channel program card: thumbnail, title and a status line chosen from the
 * program's times. For a schedule-type item, the current time in seconds is compared with the
 * start and end stamps to pick a state. The three states are upcoming with a countdown, live with
 * the live row, and otherwise a past date or a status text. Other item types get a two-line title
 * and no status changes. The holder caches the status text's layout colours at construction, so
 * bind can restore them after a recycled holder was turned gray.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vn.vega.base.holder.BindingViewHolder;

import java.util.Calendar;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.util.DateUtils;

public class LanscapeLiveChanelScheduleViewHolder extends HomeSectionItem<HomeObject> {

    public LanscapeLiveChanelScheduleViewHolder(HomeObject homeObject) {
        super(homeObject);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new itemViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        itemViewHolder holder = (itemViewHolder) viewHolder;

        // Only a non-empty thumb is requested. Otherwise the image view is cleared so a recycled
        // holder does not keep its last image.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(holder.imgThumb.getContext()).load(item.getThumb());
            request.apply(new RequestOptions().placeholder(R.drawable.thumb_timor_lanscape).error(R.drawable.thumb_timor_lanscape));
            request.into(holder.imgThumb);
        } else {
            Glide.with(holder.imgThumb.getContext()).clear(holder.imgThumb);
            holder.imgThumb.setImageResource(R.drawable.thumb_timor_lanscape);
        }

        holder.titleFilm.setVisibility(View.VISIBLE);
        holder.titleFilm.setText(item.getTitle());

        // A new listener is attached per bind, so it refers to the item now bound to this holder.
        holder.rootView.setOnClickListener(new LiveChanelScheduleClickListener(this, holder));

        if (item.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
            holder.timePlay.setVisibility(View.GONE);

            // Dividing the millisecond clock by 1000 gives whole seconds, the same unit as the
            // stamps, which are multiplied by 1000 again for weekday names. For example, 12,345 ms
            // becomes 12.
            long now = Calendar.getInstance().getTimeInMillis() / 1000;
            long start = item.getStart_timestamp();
            long end = item.getEnd_timestamp();
            // Start later than now means upcoming: the countdown is shown in the cached default
            // colours and the live row is hidden.
            if (start > now) {
                String countDown = DateUtils.getCountdownText(start, end);
                // An empty countdown falls back to a fixed phrase, so the line never shows a blank
                // gap between its words.
                if (countDown.isEmpty()) {
                    countDown = "vài giây";
                }
                holder.timePlay.setVisibility(View.VISIBLE);
                holder.timePlay.setTextColor(holder.defaultTimePlayColors);
                holder.timePlay.setText("Còn " + countDown + " hơn");
                holder.rl_layout.setVisibility(View.GONE);
            } else if (start < now && now < end) {
                holder.timePlay.setVisibility(View.GONE);
                holder.rl_layout.setVisibility(View.VISIBLE);
                holder.tv_live_program.setText(holder.tv_live_program.getContext().getResources().getString(R.string.program_live));
            } else {
                String time = "";
                // Past programs show start time, weekday name and the reordered day. Otherwise
                // getProgramStatus builds the text with an empty prefix, which covers a now equal
                // to the start stamp.
                if (DateUtils.isPast(item.getEnd_timestamp())) {
                    String days = "";
                    // reverse the dash-separated day into day/month/year order
                    if (item.getDay() != null && item.getDay().length() > 0 && item.getDay().contains("-")) {
                        String[] array = item.getDay().split("-");
                        // A day with fewer than three dash-separated parts leaves days empty, so
                        // only the time and weekday remain.
                        if (array.length > 2)
                            days = array[2] + "/" + array[1] + "/" + array[0];
                    }
                    // A null start time drops the leading time part; the weekday lookup takes
                    // milliseconds, hence the multiply by 1000.
                    if (item.getStart_time() != null)
                        time = item.getStart_time() + " " + DateUtils.getWeekdayName(item.getStart_timestamp() * 1000) + " " + days;
                    else {
                        time = DateUtils.getWeekdayName(item.getStart_timestamp() * 1000) + " " + days;
                    }
                } else {
                    time = DateUtils.getProgramStatus("", item.getStart_timestamp(), item.getEnd_timestamp(), holder.timePlay.getContext());
                }
                holder.rl_layout.setVisibility(View.GONE);
                holder.timePlay.setVisibility(View.VISIBLE);
                holder.timePlay.setText(time);
                // This gray colour stays on the view after the bind, which is why the upcoming
                // branch sets the cached default colours back.
                holder.timePlay.setTextColor(holder.timePlay.getContext().getResources().getColor(R.color.gray));
            }
            // Schedule cards keep the title on one line, and other types get two lines. Both
            // branches set the line mode so a recycled holder does not keep the previous setting.
            holder.titleFilm.setSingleLine();
        } else {
            holder.titleFilm.setSingleLine(false);
            holder.titleFilm.setLines(2);
        }

        // The channel name and the transparent overlay are hidden for every item type.
        holder.nameChanel.setVisibility(View.GONE);
        holder.image_transparent.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_view_holder_home_live_schedule;
    }

    public class itemViewHolder extends BindingViewHolder {
        @BindView(R.id.thumb_film)
        ImageView imgThumb;
        @BindView(R.id.time_play)
        TextView timePlay;
        @BindView(R.id.title_film)
        TextView titleFilm;
        @BindView(R.id.name_chanel)
        TextView nameChanel;
        @BindView(R.id.play)
        ImageView imgPlay;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rootView)
        LinearLayout rootView;
        @BindView(R.id.rl_layout)
        LinearLayout rl_layout;
        @BindView(R.id.tv_live_program)
        TextView tv_live_program;
        @BindView(R.id.image_transparent)
        ImageView image_transparent;
        /**
         * Text colours as inflated from the layout, read before any bind changes them.
         */
        ColorStateList defaultTimePlayColors;

        public itemViewHolder(View itemView) {
            super(itemView);
            defaultTimePlayColors = timePlay.getTextColors();
            // The card's width is taken from the calculator's card height, cast to int, and its
            // height fills the parent.
            rootView.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
