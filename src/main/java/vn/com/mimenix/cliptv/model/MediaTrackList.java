/*
 * Holds a list of MediaTrack entries with the selected index and one integer media type for the
 * whole list.
 */
package vn.com.mimenix.cliptv.model;

import java.io.Serializable;
import java.util.List;

public class MediaTrackList implements Serializable {
    private List<MediaTrack> mediaTrackList;
    private int mediaType, selectedPosition;

    /**
     * Takes selectedPosition before mediaType, the reverse of the field declaration order.
     * Swapping the two int arguments still compiles but stores each value in the other field.
     */
    public MediaTrackList(List<MediaTrack> mediaTrackList, int selectedPosition, int mediaType) {
        this.mediaTrackList = mediaTrackList;
        this.selectedPosition = selectedPosition;
        this.mediaType = mediaType;
    }

    public List<MediaTrack> getMediaTrackList() {
        return mediaTrackList;
    }

    public void setMediaTrackList(List<MediaTrack> mediaTrackList) {
        this.mediaTrackList = mediaTrackList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
