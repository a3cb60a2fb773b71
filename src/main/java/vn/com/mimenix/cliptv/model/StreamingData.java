/*
 * Carries the stream description for one playback: plain, m3u8, DRM and sprite URLs, DRM and login
 * flags, an asset id, a member id and a nested StreamingTime. It is a Serializable bean read and
 * written through getters and setters. A Gson annotation controls how one of its fields maps to
 * JSON.
 */
package vn.com.mimenix.cliptv.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamingData implements Serializable {

    private String type;
    private int is_drm;
    private int enable_drm;
    private String url_drm;
    private String url;
    private String url_m3u8;
    private String url_sprite;
    private String assetId;
    /**
     * This field is a String and is separate from isDefault below; the setters never copy one into
     * the other, so the two can disagree.
     */
    private String is_default;
    /**
     * The JSON key "default" is a Java keyword, so this annotation maps that key onto the
     * isDefault field.
     */
    @SerializedName("default")
    private int isDefault;

    /**
     * When the key is absent, Gson leaves this null, and getStreamingTime returns it unchanged.
     */
    private StreamingTime streamingTime;

    private int require_login;
    private String member_id;

    public String getAssetId() {
        return assetId;
    }

    public int getEnable_drm() {
        return enable_drm;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getIs_default() {
        return is_default;
    }

    public int getIs_drm() {
        return is_drm;
    }

    public String getMember_id() {

        return member_id;
    }

    public int getRequire_login() {
        return require_login;
    }

    public StreamingTime getStreamingTime() {
        return streamingTime;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_drm() {
        return url_drm;
    }

    public String getUrl_m3u8() {
        return url_m3u8;
    }

    public String getUrl_sprite() {
        return url_sprite;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setEnable_drm(int enable_drm) {
        this.enable_drm = enable_drm;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setIs_drm(int is_drm) {
        this.is_drm = is_drm;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setRequire_login(int require_login) {
        this.require_login = require_login;
    }

    public void setStreamingTime(StreamingTime streamingTime) {
        this.streamingTime = streamingTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_drm(String url_drm) {
        this.url_drm = url_drm;
    }

    public void setUrl_m3u8(String url_m3u8) {
        this.url_m3u8 = url_m3u8;
    }

    public void setUrl_sprite(String url_sprite) {
        this.url_sprite = url_sprite;
    }
}
