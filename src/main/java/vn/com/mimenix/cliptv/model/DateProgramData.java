package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * A channel and the day (date "yyyy-MM-dd" or timestamp in seconds) whose programs are listed.
 */
public class DateProgramData implements Serializable {

    private int channelId;
    private String date;
    private long timeStamp;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
