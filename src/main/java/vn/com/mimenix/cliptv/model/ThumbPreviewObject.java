/*
 * Holds one preview-thumbnail entry: a parsed SubVtt cue, its position and a selection flag, all
 * set and read through plain accessors.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import com.vega.webvttparser.SubVtt;

import java.io.Serializable;

public class ThumbPreviewObject implements ViewBindable, Serializable {

    /**
     * Starts false; only setSelected changes it.
     */
    private boolean isSelected;
    private SubVtt subVtt;
    /**
     * Defaults to 0, so an entry whose position was never set cannot be told apart from one at
     * position 0.
     */
    private int pos;

    public int getPos() {
        return pos;
    }

    public SubVtt getSubVtt() {
        return subVtt;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubVtt(SubVtt subVtt) {
        this.subVtt = subVtt;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Always null; this object supplies no view holder through ViewBindable.
        return null;
    }
}
