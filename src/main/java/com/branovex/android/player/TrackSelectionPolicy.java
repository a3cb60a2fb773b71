/*
 * Rates video formats by resolution into three support levels, 1, 2 and 4, and maps each level
 * back to a quality fraction. The levels are distinct bits, so getTrackIndex can OR them with
 * other values and isTrackSupported can test them against a mask.
 */
package com.branovex.android.player;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

public class TrackSelectionPolicy extends TrackSupportInfo {
    private static final Pair<Integer, Float> lowQualityPair = new Pair<>(1, 0.2f);
    private static final Pair<Integer, Float> mediumQualityPair = new Pair<>(2, 0.5f);
    private static final Pair<Integer, Float> highQualityPair = new Pair<>(4, 1f);

    @Override
    public int getFormatSupport(Format format) {
        // Non-video formats return 0. 1920x1080 and 1280x720 are level 2. 1279x720 is also level
        // 2, because both sides must be below 1280x720 for level 1. 3840x2160 is level 4.
        if (MimeTypes.getTrackType(format.sampleMimeType) == C.TRACK_TYPE_VIDEO) {
            if (format.width <= 1920 && format.height <= 1080) {
                if (format.width < 1280 && format.height < 720) {
                    return lowQualityPair.first;
                } else {
                    return mediumQualityPair.first;
                }
            } else {
                return highQualityPair.first;
            }
        }
        return 0;
    }

    @Override
    public float getQuality(int supportLevel) {
        if (supportLevel == lowQualityPair.first) {
            return lowQualityPair.second;
        } else if (supportLevel == mediumQualityPair.first) {
            return mediumQualityPair.second;
        } else  if (supportLevel == highQualityPair.first) {
            return highQualityPair.second;
        } else {
            // Any other level, including the 0 returned for non-video formats, counts as full
            // quality.
            return 1f;
        }
    }

    @Override
    public int getTrackIndex(int rendererSupport, int trackIndex) {
        // For example, support 2 with index 1 gives 3.
        return rendererSupport | trackIndex;
    }

    @Override
    public boolean isTrackSupported(int trackSupport, int mask) {
        return (trackSupport & mask) != 0;
    }
}
