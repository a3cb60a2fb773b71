/*
 * Holds the player's audio tracks together with the index of the selected one, so the list and the
 * choice travel as one Serializable object.
 */
package vn.com.mimenix.cliptv.model;

import com.branovex.android.player.models.AudioTrack;

import java.io.Serializable;
import java.util.List;

public class ListAudioTrack implements Serializable {
    private List<AudioTrack> mediaTrackList;
    private int selectedPosition;

    /**
     * Keeps the list reference as passed, without copying it. selectedPosition is not checked
     * against the list's bounds here.
     */
    public ListAudioTrack(List<AudioTrack> mediaTrackList, int selectedPosition) {
        this.mediaTrackList = mediaTrackList;
        this.selectedPosition = selectedPosition;
    }

    public List<AudioTrack> getMediaTrackList() {
        return mediaTrackList;
    }

    public void setMediaTrackList(List<AudioTrack> mediaTrackList) {
        this.mediaTrackList = mediaTrackList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
