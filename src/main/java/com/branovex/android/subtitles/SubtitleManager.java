package com.branovex.android.subtitles;

/**
 * Marks the SDK-wide subtitle manager installed in PlayerSDK.subtitleManager.
 */
public interface SubtitleManager {
}
