/*
 * Holds one TV schedule entry and chooses which list row renders it. Plain setters fill the
 * fields, and getViewBinder later reads only type, start_timestamp, end_timestamp, system_time and
 * thumb to pick a view. For the schedule and watch-again display types the order is: live row
 * first, then thumbnail row, then plain row. Any other type, including null, falls back to
 * ProgramViewHolder. Because the class is Serializable, every non-transient field added here must
 * itself be serializable for instances to pass through serialization.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.util.DateUtils;
import vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel.TvProgramIWatchAgaintemView;
import vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel.TvProgramIWatchAgaintemWithThumbView;
import vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel.TvProgramWatchAgainItemView;
import vn.com.mimenix.cliptv.viewholder.ProgramViewHolder;
import vn.com.mimenix.cliptv.viewholder.TvProgramItemView;
import vn.com.mimenix.cliptv.viewholder.TvProgramItemWithThumbView;
import vn.com.mimenix.cliptv.viewholder.TvProgramLiveItemView;

public class TvProgram implements ViewBindable, Serializable {
    private int id;
    private String name, day, time, description, duration, start_time, end_time;
    private String title, thumb, introduce, record_stream, live_channel_name;
    /**
     * Start and end of the airing. DateUtils.isWithin compares them against system_time to decide
     * whether the entry is drawn as currently live.
     */
    private long start_timestamp, end_timestamp;
    /**
     * Reference time for the live check. It is stored with the entry, and getViewBinder reads no
     * other clock, so the live row reflects whatever value was set here rather than the time at
     * which the row is drawn.
     */
    private long system_time;
    private int original_id, next_id, live_channel_id, is_recorded;
    /**
     * Selection flag exposed through isSelected and setSelected. It defaults to false and plays no
     * part in choosing the view binder.
     */
    private boolean mIsSelected = false;
    private int position;
    /**
     * Chooses the family of row views in getViewBinder. When left null, the entry renders as
     * ProgramViewHolder.
     */
    private DisPlayType type;
    private int viewId;

    public TvProgram() {
    }

    public DisPlayType getType() {
        return type;
    }

    public void setType(DisPlayType type) {
        this.type = type;
    }

    public String getRecord_stream() {
        return record_stream;
    }

    public void setRecord_stream(String record_stream) {
        this.record_stream = record_stream;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLive_channel_name() {
        return live_channel_name;
    }

    public void setLive_channel_name(String live_channel_name) {
        this.live_channel_name = live_channel_name;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
    }

    public int getNext_id() {
        return next_id;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public int getIs_recorded() {
        return is_recorded;
    }

    public void setIs_recorded(int is_recorded) {
        this.is_recorded = is_recorded;
    }

    public long getSystem_time() {
        return system_time;
    }

    public void setSystem_time(long system_time) {
        this.system_time = system_time;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public long getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(long end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public void setLive_channel_id(int live_channel_id) {
        this.live_channel_id = live_channel_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Builds a new binder on every call and passes this entry to it. Example for the schedule
     * type: with start_timestamp 100, end_timestamp 200 and a system_time that isWithin accepts as
     * inside that span, the live row wins even when a thumbnail is present. Outside the span, a
     * thumb of "a.jpg" gives the thumbnail row, while a null or empty thumb gives the plain row.
     */
    @Override
    public ViewBinder getViewBinder() {

        if (type == DisPlayType.TVPROGRAM_LIST_SCHEDULE){
            // The live check runs first, so a program that counts as airing never gets the
            // thumbnail layout.
            if (DateUtils.isWithin(start_timestamp, end_timestamp, system_time)) {
                return new TvProgramLiveItemView(this);
            }

            // A null thumb and an empty string both lead to the plain row; only a non-empty thumb
            // selects the thumbnail view.
            if (thumb != null) {
                if (thumb.length() > 0) {
                    return new TvProgramItemWithThumbView(this);
                }
                return new TvProgramItemView(this);
            }
            return new TvProgramItemView(this);
        } else if (type == DisPlayType.TVPROGRAM_LIST_WATCH_AGAIN_CHANNEL){
            // Same decision order as the schedule branch, but using the watch-again row classes.
            if (DateUtils.isWithin(start_timestamp, end_timestamp, system_time)) {
                return new TvProgramIWatchAgaintemView(this);
            }
            if (thumb != null) {
                if (thumb.length() > 0) {
                    return new TvProgramIWatchAgaintemWithThumbView(this);
                }
                return new TvProgramWatchAgainItemView(this);
            }

            return new TvProgramWatchAgainItemView(this);
        }

        // Reached for a null type and for any DisPlayType other than the two handled above.
        return new ProgramViewHolder(this);

    }
}
