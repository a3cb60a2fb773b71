package com.branovex.android.player.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One video track group with its selectable qualities. The selected index is the group index; a
 * trickplay group lists the groups it serves through its trick mode ids.
 */
public class VideoTrack extends BaseTrack {

    @NonNull
    private final List<VideoTrackQuality> qualities = new ArrayList<>();

    public void addQuality(@NonNull VideoTrackQuality quality) {
        this.qualities.add(quality);
    }

    /**
     * @return a read-only view of the qualities in the order they were added
     */
    @NonNull
    public List<VideoTrackQuality> getQualities() {
        return Collections.unmodifiableList(this.qualities);
    }

    /**
     * Group indices this trickplay track stands in for; they become the values that
     * {@link #supportsValue(int)} accepts.
     */
    public void setTrickModeIds(int[] trickModeIds) {
        setSupportedValues(trickModeIds);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && this.qualities.equals(((VideoTrack) obj).qualities);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + this.qualities.hashCode();
    }

    @Override
    public String toString() {
        return "VideoTrack {group = " + getSelectedIndex() + ", qualities = " + this.qualities.size() + '}';
    }
}
