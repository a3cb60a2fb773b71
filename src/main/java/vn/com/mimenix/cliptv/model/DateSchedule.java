/*
 * DateSchedule holds a date string, a weekday label, a timestamp and a focus flag for one day
 * entry, and chooses one of two view holders from its display type.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel.DateScheduleItemWatchAgainView;
import vn.com.mimenix.cliptv.viewholder.DateScheduleItemView;

public class DateSchedule implements ViewBindable {

    private String date;
    private String dayOfWeek;
    private ImageDisplayType displayType;
    /**
     * The focus state is stored on the model, so a holder bound to this object can read it; it
     * starts false.
     */
    private boolean isFocus = false;
    private long timeStamp;

    public String getDate() {
        return date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public ImageDisplayType getDisplayType() {
        return displayType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * Only ITEM_LIST_DATESCHEDELE gives a DateScheduleItemView. Every other value gets a
     * DateScheduleItemWatchAgainView, including the null left when setDisplayType was never
     * called.
     */
    @Override
    public ViewBinder getViewBinder() {
        if (getDisplayType() == ImageDisplayType.ITEM_LIST_DATESCHEDELE) {
            return new DateScheduleItemView(this);
        }
        return new DateScheduleItemWatchAgainView(this);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDisplayType(ImageDisplayType displayType) {
        this.displayType = displayType;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
