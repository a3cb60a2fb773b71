package com.vega.webvttparser;

import android.content.Context;
import android.graphics.Bitmap;

import com.vn.vega.base.util.Base64Util;

import java.util.List;

/**
 * The preview of a seek position: the cue covering it and its part of the sprite sheet.
 */
public class ThumbnailVttHelper {

    /**
     * The cue whose range holds the second, or null.
     */
    public static SubVtt findCue(long seconds, List<SubVtt> cues) {
        if (cues == null) {
            return null;
        }
        long millis = seconds * 1000;
        for (SubVtt cue : cues) {
            if (millis >= cue.startMillis && millis < cue.endMillis) {
                return cue;
            }
        }
        return null;
    }

    /**
     * The cue's region cut from its sheet (the sheet files are named by the Base64 of their
     * URL), or null when there is no cue or its sheet is not downloaded yet.
     */
    public static Bitmap loadThumbnail(Context context, long seconds, List<SubVtt> cues) {
        SubVtt cue = findCue(seconds, cues);
        if (cue == null || cue.spriteSheetUrl == null) {
            return null;
        }
        Bitmap sheet = SpriteSheetCache.getInstance(context).getSheet(Base64Util.encodeBase64(cue.spriteSheetUrl));
        if (sheet == null) {
            return null;
        }
        if (cue.width <= 0 || cue.height <= 0) {
            return sheet;
        }
        int x = Math.min(cue.x, sheet.getWidth() - 1);
        int y = Math.min(cue.y, sheet.getHeight() - 1);
        int w = Math.min(cue.width, sheet.getWidth() - x);
        int h = Math.min(cue.height, sheet.getHeight() - y);
        return Bitmap.createBitmap(sheet, x, y, w, h);
    }
}
