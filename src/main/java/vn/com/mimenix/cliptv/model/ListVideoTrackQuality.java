/*
 * Pairs the player's available video quality tracks with the index of the chosen one, mirroring
 * ListAudioTrack for video.
 */
package vn.com.mimenix.cliptv.model;

import com.branovex.android.player.models.VideoTrackQuality;

import java.io.Serializable;
import java.util.List;

public class ListVideoTrackQuality implements Serializable {
    private List<VideoTrackQuality> mediaTrackList;
    private int selectedPosition;

    /**
     * Keeps the list reference as passed, so later changes the caller makes to it show through
     * getMediaTrackList. The index is not range-checked.
     */
    public ListVideoTrackQuality(List<VideoTrackQuality> mediaTrackList, int selectedPosition) {
        this.mediaTrackList = mediaTrackList;
        this.selectedPosition = selectedPosition;
    }

    public List<VideoTrackQuality> getMediaTrackList() {
        return mediaTrackList;
    }

    public void setMediaTrackList(List<VideoTrackQuality> mediaTrackList) {
        this.mediaTrackList = mediaTrackList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
