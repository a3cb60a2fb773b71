/*
 * Holds one schedule entry of a live channel: the channel's id and name, start, end and system
 * times as longs, and title, description and thumb strings. getTitle prefers
 * live_channel_schedule_name over title. setTitle writes both fields, so the two stay equal once
 * set through this class.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

public class ScheduleData implements Serializable {

    private int live_channel_id;
    /**
     * Reached through getChannel_name and setChannel_name, whose names differ from the field's.
     */
    private String live_channel_name;
    private long start_time;
    private long end_time;
    private String title;
    private String description;
    private String thumb;
    private String live_channel_schedule_name;

    public long getSystem_time() {
        return system_time;
    }

    public void setSystem_time(long system_time) {
        this.system_time = system_time;
    }

    private long system_time;
    public String getChannel_name() {
        return live_channel_name;
    }

    public String getDescription() {
        return description;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getLive_channel_id() {
        return live_channel_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        // Returns live_channel_schedule_name when it is non-null and non-empty, otherwise title.
        // For example, a schedule name "Evening News" with title "News" returns "Evening News",
        // and an empty schedule name returns "News".
        if(this.live_channel_schedule_name!=null && this.live_channel_schedule_name.length()>0){
            return this.live_channel_schedule_name;
        }else{
            return title;
        }
    }

    public void setChannel_name(String channel_name) {
        this.live_channel_name = channel_name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setLive_channel_id(int live_channel_id) {
        this.live_channel_id = live_channel_id;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        // Writes both fields so getTitle returns this value afterward, whichever field was filled
        // before.
        this.live_channel_schedule_name=title;
        this.title = title;
    }

}
