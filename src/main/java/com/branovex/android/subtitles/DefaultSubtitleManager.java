package com.branovex.android.subtitles;

/**
 * The subtitle manager installed by default.
 */
public class DefaultSubtitleManager implements SubtitleManager {
}
