/*
 * Shows a fixed sample cue on the attached SubtitlesView by parsing a one-cue WebVTT string with a
 * fresh parser and rendering it at time zero. It does nothing while view is unset.
 */
package com.branovex.sdk.subtitles;

import android.os.Looper;

import com.branovex.android.subtitles.SubtitlesPreviewer;
import com.branovex.utils.Logger;

class SubtitlePreview implements SubtitlesPreviewer {

    private final static String TAG = "SubtitlesPreview";
    private String subtitleText = "Sample subtitle text";

    SubtitlesView view;

    final void loadPreview() {
        if (view == null) {
            return;
        }
        try {
            SubtitleParserHelper parser = new SubtitleParserHelper(Looper.getMainLooper(), null);
            parser.setType(0);
            // The single cue runs from 0 to 1 second, so the onTimeUpdate(0L) below falls inside
            // it.
            final String subtitles = "WEBVTT\n\n1\n00:00:00.000 --> 00:00:1.000\n" + subtitleText + "\n";
            parser.parseString(subtitles, "", 0L);
            // The parser has to be attached first, because onTimeUpdate reads it from the view.
            view.setJNIHelper(parser);
            view.onTimeUpdate(0L);
        } catch (Exception e) {
            Logger.error(TAG, "Error while parsing subtitle:" + e.getMessage(), e);
        }
    }
}
