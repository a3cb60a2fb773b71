package com.vega.webvttparser;

import java.io.Serializable;
import java.util.Locale;

/**
 * One cue of a thumbnail track: its time range and the part of a sprite sheet that shows it.
 */
public class SubVtt implements Serializable {
    long startMillis;
    long endMillis;
    String spriteSheetUrl;
    /** The region in the sheet (#xywh=x,y,w,h); width 0 means the whole sheet. */
    int x, y, width, height;

    /**
     * The start as hh:mm:ss.mmm.
     */
    public String getStartTime() {
        return format(startMillis);
    }

    public String getEndTime() {
        return format(endMillis);
    }

    /**
     * The start in whole seconds.
     */
    public long getStartTimeStamp() {
        return startMillis / 1000;
    }

    public String getSpriteSheetUrl() {
        return spriteSheetUrl;
    }

    private static String format(long millis) {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d",
                millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }
}
