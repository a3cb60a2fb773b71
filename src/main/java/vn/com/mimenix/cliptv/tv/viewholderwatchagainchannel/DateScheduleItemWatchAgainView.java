/*
 * Binds one DateSchedule to a date cell. The day-of-week goes into title and the date into
 * title_1. The date's colour follows the schedule's focus flag. The cell gets a
 * DateScheduleItemClickListener that posts the selection. newHolder builds the ViewHolder that
 * bindViewHolder later casts back, so both methods must use the same holder type.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.DateSchedule;

public class DateScheduleItemWatchAgainView extends HomeSectionItem<DateSchedule> {
    /**
     * Starts false; the today check in bindViewHolder runs only while this is true.
     */
    private boolean highlightToday = false;

    public DateScheduleItemWatchAgainView(DateSchedule item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;

        // set data
        h.title.setText(item.getDayOfWeek());
        h.title_1.setText(item.getDate());
        if(highlightToday){
            highlightToday = true;
            // Compares the day-of-week text with the localized "today" string, so the match
            // depends on the device language resources.
            if(item.getDayOfWeek().equals(h.title.getResources().getString(R.string.today))){
                h.title_1.setTextColor(Color.WHITE);
            }
        }
        // This check runs after the today branch and sets title_1's colour in both arms, so it
        // decides the final colour. Every bind also resets the colour of a recycled holder.
        if(item.isFocus()){
            h.title_1.setTextColor(Color.WHITE);
        } else {
            h.title_1.setTextColor(ContextCompat.getColor(h.title_1.getContext(),R.color.color_text_lich_phat_song));
        }
        // item click
        h.item.setOnClickListener(new DateScheduleItemClickListener(this));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_date_schedule;
    }

    static class ViewHolder extends BindingViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.title_1)
        TextView title_1;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
