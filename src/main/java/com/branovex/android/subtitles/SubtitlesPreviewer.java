package com.branovex.android.subtitles;

/**
 * Marks a component that renders a preview of the subtitle style.
 */
public interface SubtitlesPreviewer {
}
