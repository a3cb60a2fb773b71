/*
 * Holds one time-slot entry: ids for itself, its channel, its view and a left view, a list
 * position, a name and a time string. It only stores these values through plain accessors. Its
 * getViewBinder supplies no view holder.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

public class Time implements ViewBindable, Serializable {

    private int id;
    private int channelId;
    private int viewId;
    /**
     * Each int field defaults to 0 and each string to null until its setter runs. Nothing here
     * checks viewId or leftViewId.
     */
    private int position;
    private int leftViewId;
    private String name;
    /**
     * Stored as a string; no parsing or format check is done here.
     */
    private String time;

    public int getChannelId() {
        return channelId;
    }

    public int getId() {
        return id;
    }

    public int getLeftViewId() {
        return leftViewId;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getTime() {
        return time;
    }

    public int getViewId() {
        return viewId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftViewId(int leftViewId) {
        this.leftViewId = leftViewId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Always null; this object supplies no view holder through ViewBindable.
        return null;
    }
}
