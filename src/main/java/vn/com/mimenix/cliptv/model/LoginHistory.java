/*
 * Describes one past login, with its device, time, IP, OS, user agent and platform, and supplies
 * the binder that draws it as a list row. Every field is a plain string read and written through
 * getters and setters, with no parsing or validation here.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import java.io.Serializable;

import vn.com.mimenix.cliptv.history.viewholder.ItemLoginHistoryViewHolder;

public class LoginHistory implements Serializable, ViewBindable {
    private String device_id;
    private String created_time;
    private String ip;
    private String os;
    private String agent;
    private String platform;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Returns a new ItemLoginHistoryViewHolder wrapping this entry on each call. There is no type
     * check, so every entry renders with the same row binder.
     */
    @Override
    public ViewBinder getViewBinder() {
        return new ItemLoginHistoryViewHolder(this);
    }
}
