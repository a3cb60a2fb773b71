/*
 * Turns a SubtitleState into an ExoPlayer CaptionStyleCompat and a vertical translation on the
 * SubtitleView given at construction. A null state restores the default colours, edge type and
 * typeface and removes any offset. For a state, each colour comes from the state only when its
 * override flag is set, and the font is loaded only when useOverrideFont is set.
 */
package com.branovex.android.subtitles;

import android.graphics.Typeface;

import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * Applies a {@link SubtitleState} to an ExoPlayer SubtitleView.
 */
public class SubtitleViewRenderer implements SubtitleRenderer {

    private final SubtitleView view;

    public SubtitleViewRenderer(SubtitleView view) {
        this.view = view;
    }

    @Override
    public void setOutput(SubtitleState state) {
        // The null branch also resets the translation so that an offset from an earlier state does
        // not remain.
        if (state == null) {
            view.setStyle(new CaptionStyleCompat(SubtitleState.DEFAULT_FOREGROUND_COLOR, SubtitleState.DEFAULT_BACKGROUND_COLOR,
                    SubtitleState.DEFAULT_WINDOW_COLOR, SubtitleState.DEFAULT_EDGE_TYPE, SubtitleState.DEFAULT_EDGE_COLOR,
                    SubtitleState.DEFAULT_TYPEFACE));
            view.setTranslationY(0);
            return;
        }
        // FontLoader maps the name straight through Typeface.create with Typeface.NORMAL.
        Typeface typeface = state.useOverrideFont ? FontLoader.getTypeface(state.overrideFontName, Typeface.NORMAL) : SubtitleState.DEFAULT_TYPEFACE;
        view.setStyle(new CaptionStyleCompat(
                state.overrideForegroundColor ? state.foregroundColor : SubtitleState.DEFAULT_FOREGROUND_COLOR,
                state.overrideBackgroundColor ? state.backgroundColor : SubtitleState.DEFAULT_BACKGROUND_COLOR,
                state.overrideWindowColor ? state.windowColor : SubtitleState.DEFAULT_WINDOW_COLOR,
                state.edgeType,
                state.overrideEdgeColor ? state.edgeColor : SubtitleState.DEFAULT_EDGE_COLOR,
                typeface));
        // Applied in pixels after the style; a state offset of 25 moves the view 25 px down.
        view.setTranslationY(state.verticalOffset);
    }
}
