/*
 * Wraps one VideoTrackQuality as a list row, adding a selected flag, the row's position and the
 * total item count. Each getViewBinder call hands the row to a new QualityItemView.
 */
package vn.com.mimenix.cliptv.model;

import com.adapter.multiple.viewtype.binder.ViewBinder;
import com.adapter.multiple.viewtype.binder.ViewBindable;

import com.branovex.android.player.models.VideoTrackQuality;

import vn.com.mimenix.cliptv.viewholder.QualityItemView;

public class QualityObject implements ViewBindable {
    /**
     * Starts false; selecting one row does not clear the others, so keeping a single selection is
     * up to the caller.
     */
    private boolean isSelected = false;
    private VideoTrackQuality videoTrackQuality;

    public QualityObject(VideoTrackQuality videoTrackQuality) {
        this.videoTrackQuality = videoTrackQuality;
    }

    public VideoTrackQuality getVideoTrackQuality() {
        return videoTrackQuality;
    }

    public void setVideoTrackQuality(VideoTrackQuality videoTrackQuality) {
        this.videoTrackQuality = videoTrackQuality;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * pos and size are stored as given with no range check, so pos is not guaranteed to be below
     * size.
     */
    private int pos;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    private int size; // number of total item
    @Override
    public ViewBinder getViewBinder() {
        return new QualityItemView(this);
    }
}
