/*
 * Runs a schedule panel where a day list and a program list take turns being visible, with an
 * arrow icon that points up while the day list is open and down otherwise. Five tappable views all
 * flip the same toggle. A DATE_SELECTED ClickEvent closes the day list and writes the chosen day
 * and date into the header labels. The close button posts RELATE_CLOSE_CLICK for another component
 * to act on. The view fields and click handlers are wired up by
 * ChannelProgramFragment_ViewBinding.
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
import vn.com.mimenix.cliptv.model.DateSchedule;

public class ChannelProgramFragment extends BaseFragment {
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


    /**
     * Derives the arrow from dayList's current visibility, so it must be called after every
     * visibility change; calling it before would leave the arrow showing the previous state.
     */
    private void updateDayIcon() {
        if (dayList.getVisibility() == View.VISIBLE) {
            icon_select.setImageResource(R.drawable.ic_select_top);
        } else {
            icon_select.setImageResource(R.drawable.ic_select_down);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Sets the arrow to match whatever visibility the layout gives dayList at startup, since
        // no toggle has run yet.
        updateDayIcon();
    }

    /**
     * Toggles the panes: if the day list is showing it is hidden and the programs shown, otherwise
     * the reverse. Both branches leave the two panes in opposite states.
     */
    @OnClick(R.id.day_of_week)
    public void dayOfWeekClick() {
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayIcon();
        }

    }

    /**
     * Same toggle as dayOfWeekClick, so tapping the date label behaves like tapping the day label.
     */
    @OnClick(R.id.date_time)
    public void dateTimeClick() {
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayIcon();
        }

    }

    /**
     * Same toggle, reached from the player layout row.
     */
    @OnClick(R.id.ll_layout_player)
    public void dateTimeClickLiner() {
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayIcon();
        }

    }

    /**
     * Same toggle, reached from the season label.
     */
    @OnClick(R.id.txt_season)
    public void dateTimeClicktextview() {
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayIcon();
        }

    }

    /**
     * Same toggle, reached from the calendar button.
     */
    @OnClick(R.id.btn_calendar)
    public void calendarClick(){
        if (dayList.getVisibility() == View.VISIBLE) {
            dayList.setVisibility(View.GONE);
            programList.setVisibility(View.VISIBLE);
            updateDayIcon();
        } else {
            dayList.setVisibility(View.VISIBLE);
            programList.setVisibility(View.GONE);
            updateDayIcon();
        }
    }



    /**
     * Does not close anything itself; it only posts the event for whatever listens for
     * RELATE_CLOSE_CLICK.
     */
    @OnClick(R.id.btn_close)
    public void closeClick() {
        postEvent(new ClickEvent(ClickEvent.ClickEventType.RELATE_CLOSE_CLICK));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_program;
    }

    /**
     * Only DATE_SELECTED is handled, and its data must be a DateSchedule or the cast throws
     * ClassCastException. The panes are reset to the program list before the header is updated, so
     * a selection shows the programs even if the day list was already closed.
     */
    @Override
    public void handleEvent(Object data) {
        super.handleEvent(data);
        if (data instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) data;
            if (clickEvent.getType() == ClickEvent.ClickEventType.DATE_SELECTED) {
                dayList.setVisibility(View.GONE);
                programList.setVisibility(View.VISIBLE);
                updateDayIcon();
                showSchedule((DateSchedule) clickEvent.getData());
            }

        }
    }

    /**
     * Copies the two preformatted strings from the schedule into the header; the schedule must not
     * be null.
     */
    private void showSchedule(DateSchedule schedule) {
        dayOfWeek.setText(schedule.getDayOfWeek());
        dateTime.setText(schedule.getDate());
    }

}
