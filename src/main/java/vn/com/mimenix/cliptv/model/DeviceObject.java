/*
 * Serializable holder for two strings, device and content_name, set and read through plain
 * accessors with no logic or defaults beyond null.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

public class DeviceObject implements Serializable {
    private String device;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getContent_name() {
        return content_name;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    private String content_name;

}
