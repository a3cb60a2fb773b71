/*
 * Heads the watch-again screen, switching between a list of days and the programs of the chosen
 * day. Tapping the calendar button, day-of-week text, date text, season text or player row flips
 * which of the two lists is visible, and the arrow icon is then updated to match. A
 * WATCH_AGAIN_DATE_SELECTED event closes the day list and shows the chosen day and date. Close
 * posts WATCH_AGAIN_CLOSE_CLICK for another handler.
 */
package vn.com.mimenix.cliptv.tv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.DateSchedule;

public class WatchChannelAgainProgramFragment extends BaseFragment {
    @BindView(R.id.day_of_week)
    TextView dayOfWeek;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.program_in_day)
    View programList;
    @BindView(R.id.day_list)
    View dayList;
    @BindView(R.id.icon_select)
    ImageView icon_select;
    @BindView(R.id.ll_layout_player)
    LinearLayout ll_layout_player;
    @BindView(R.id.txt_season)
    TextView txt_season;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The arrow starts from the day list's visibility as set in the layout.
        updateDayListIcon();

    }

    @OnClick(R.id.btn_close)
    public void closeClick() {
        // Only posts the event. Closing the screen is left to whatever handles
        // WATCH_AGAIN_CLOSE_CLICK.
        postEvent(new ClickEvent(ClickEvent.ClickEventType.WATCH_AGAIN_CLOSE_CLICK));
    }
    @OnClick(R.id.btn_calendar)
    public void calendarClick() {
        // Only VISIBLE counts as open, so GONE or INVISIBLE both open the day list.
        // updateDayListIcon runs after each change because it reads the new visibility.
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayListIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayListIcon();
        }
    }

    @OnClick(R.id.day_of_week)
    public void dayOfWeekClick() {
        // Does the same flip as calendarClick, started by tapping the day-of-week text.
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayListIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayListIcon();
        }
    }

    @OnClick(R.id.date_time)
    public void dateTimeClick() {
        // Does the same flip, started by tapping the date text.
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayListIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayListIcon();
        }
    }

    @OnClick(R.id.txt_season)
    public void dateTimeClicktextview() {
        // Does the same flip, started by tapping the season text.
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayListIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayListIcon();
        }
    }

    @OnClick(R.id.ll_layout_player)
    public void dateTimeClickLiner() {
        // Does the same flip, started by tapping the player row layout.
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayListIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayListIcon();
        }
    }

    private void updateDayListIcon() {
        // An open day list shows the up arrow. Any other state shows the down arrow.
        if (dayList.getVisibility() == View.VISIBLE) {
            icon_select.setImageResource(R.drawable.ic_select_top);
        } else {
            icon_select.setImageResource(R.drawable.ic_select_down);
        }
    }

    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if (data instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) data;
            // Always closes the day list, even if it is already closed. The payload must be a
            // DateSchedule that is not null for showSchedule to read it.
            if (clickEvent.getType() == ClickEvent.ClickEventType.WATCH_AGAIN_DATE_SELECTED) {
                dayList.setVisibility(View.GONE);
                programList.setVisibility(View.VISIBLE);
                updateDayListIcon();
                DateSchedule dateSchedule = (DateSchedule) clickEvent.getData();
                showSchedule(dateSchedule);
            }
        }
        if (data instanceof ContentDetailEvent) {
            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) data;
            if (contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.HIDDEN_ALL) {

            }
        }
    }

    private void showSchedule(DateSchedule dateSchedule) {
        // Puts the schedule's day-of-week and date strings into the two header text views.
        dayOfWeek.setText(dateSchedule.getDayOfWeek());
        dateTime.setText(dateSchedule.getDate());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_channel_again_program;
    }
}
