package vn.com.mimenix.cliptv.model;

import java.io.Serializable;

/**
 * The episode suggested to continue a film with.
 */
public class SuggestFilm implements Serializable {

    private int clip_id;
    private int his_duration;

    public int getClip_id() {
        return clip_id;
    }

    public int getHis_duration() {
        return his_duration;
    }
}
