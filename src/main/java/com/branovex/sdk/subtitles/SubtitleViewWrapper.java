/*
 * Transparent FrameLayout that creates one SubtitlesView as its child in every constructor and
 * forwards measured video dimensions to it.
 */
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SubtitleViewWrapper extends FrameLayout {

    private SubtitlesView subtitlesView;

    public SubtitleViewWrapper(Context context) {
        super(context);
        initialize();
    }

    public SubtitleViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public SubtitleViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Each constructor calls this, so the child exists before getSubtitlesView or
     * setMeasuredVideoDimensions is used. The transparent background means the wrapper itself
     * paints nothing behind the subtitles.
     */
    private void initialize() {
        setBackgroundColor(Color.TRANSPARENT);
        subtitlesView = new SubtitlesView(getContext());
        addView(subtitlesView);
    }

    public SubtitlesView getSubtitlesView() {
        return subtitlesView;
    }


    public void setMeasuredVideoDimensions(int width, int height) {
        subtitlesView.setMeasuredVideoDimensions(width, height);
    }
}
