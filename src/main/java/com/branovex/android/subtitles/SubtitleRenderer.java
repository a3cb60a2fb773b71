package com.branovex.android.subtitles;

/**
 * Draws subtitles with a {@link SubtitleState}.
 */
public interface SubtitleRenderer {

    /**
     * @param state the style to use, or null for the subtitles' own style
     */
    void setOutput(SubtitleState state);
}
