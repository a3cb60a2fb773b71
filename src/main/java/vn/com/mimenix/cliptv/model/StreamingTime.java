/*
 * Holds three long positions for a stream (startFrom, currentTime and endFrom) and makes no check
 * on their order or units.
 */
package vn.com.mimenix.cliptv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamingTime implements Serializable {

    @Expose
    @SerializedName("startFrom")
    private long startFrom;

    @Expose
    @SerializedName("currentTime")
    private long currentTime;

    @Expose
    @SerializedName("endFrom")
    private long endFrom;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndFrom() {
        return endFrom;
    }

    public long getStartFrom() {
        return startFrom;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setEndFrom(long endFrom) {
        this.endFrom = endFrom;
    }

    public void setStartFrom(long startFrom) {
        this.startFrom = startFrom;
    }
}
