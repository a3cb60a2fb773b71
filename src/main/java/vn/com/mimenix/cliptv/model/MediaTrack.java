/*
 * Describes one media track by its position, an integer type and its Android MediaFormat.
 */
package vn.com.mimenix.cliptv.model;

import android.media.MediaFormat;

import java.io.Serializable;

public class MediaTrack implements Serializable {
    private int position;
    private int type;
    private MediaFormat format;

    public MediaTrack(int position, int type, MediaFormat format) {
        this.position = position;
        this.type = type;
        this.format = format;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Exposes the field named type through getTypeView and setTypeView. The int passes through
     * unchanged, with no mapping.
     */
    public int getTypeView() {
        return type;
    }

    public void setTypeView(int type) {
        this.type = type;
    }

    public MediaFormat getFormat() {
        return format;
    }

    public void setFormat(MediaFormat format) {
        this.format = format;
    }
}
