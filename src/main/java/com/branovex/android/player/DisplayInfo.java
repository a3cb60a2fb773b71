/*
 * Immutable value describing the current display setup: remote playback, secure status, and counts
 * of all displays and of presentation displays. Value equality over these four fields lets the
 * route callback in DisplayHelper skip notifications when nothing changed. hashCode combines the
 * same four fields so that it stays consistent with equals.
 */
package com.branovex.android.player;

public class  DisplayInfo {

    /** true if the content is on a remote device */
    public final boolean remote;
    /** true if all displays are secure and support protected buffers */
    public final boolean secure;
    /** total number of displays */
    public final int numberOfTotalDisplays;
    /** number of presentation displays */
    public final int numberOfPresentationDisplays;


    DisplayInfo(boolean remote, boolean secure, int numberOfTotalDisplays, int numberOfPresentationDisplays) {
        this.remote = remote;
        this.secure = secure;
        this.numberOfTotalDisplays = numberOfTotalDisplays;
        this.numberOfPresentationDisplays = numberOfPresentationDisplays;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Compares the exact class rather than using instanceof, so a subclass instance never
        // equals a DisplayInfo.
        if (other == null || DisplayInfo.class != other.getClass()) return false;

        DisplayInfo that = (DisplayInfo) other;

        if (remote != that.remote) return false;
        if (secure != that.secure) return false;
        if (numberOfTotalDisplays != that.numberOfTotalDisplays) return false;
        return numberOfPresentationDisplays == that.numberOfPresentationDisplays;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination. For example, remote true, secure false, 2 displays
        // and 1 presentation display give ((1*31+0)*31+2)*31+1 = 29854.
        int result = (remote ? 1 : 0);
        result = 31 * result + (secure ? 1 : 0);
        result = 31 * result + numberOfTotalDisplays;
        result = 31 * result + numberOfPresentationDisplays;
        return result;
    }

    @Override
    public String toString() {
        return "DisplayInfo{" +
                "remote=" + remote +
                ", secure=" + secure +
                ", numberOfTotalDisplays=" + numberOfTotalDisplays +
                ", numberOfPresentationDisplays=" + numberOfPresentationDisplays +
                '}';
    }
}
