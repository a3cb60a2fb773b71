// Stand-in for ExoPlayer 2.8's TextRenderer.
package com.google.android.exoplayer2.text;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Collections;
import java.util.List;

/**
 * Renders text tracks that its decoder factory supports. Samples are not decoded, so no cue is
 * shown; the output is cleared when the renderer is reset or disabled.
 */
public final class TextRenderer extends BaseRenderer {

    private final TextOutput output;
    private final Handler outputHandler;
    private final SubtitleDecoderFactory decoderFactory;

    public TextRenderer(TextOutput output, Looper outputLooper, SubtitleDecoderFactory decoderFactory) {
        super(C.TRACK_TYPE_TEXT);
        this.output = output;
        this.outputHandler = outputLooper == null ? null : new Handler(outputLooper);
        this.decoderFactory = decoderFactory;
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            return FORMAT_HANDLED;
        }
        return MimeTypes.getTrackType(format.sampleMimeType) == C.TRACK_TYPE_TEXT ? FORMAT_UNSUPPORTED_SUBTYPE
                : FORMAT_UNSUPPORTED_TYPE;
    }

    /**
     * Does nothing here, whereas ExoPlayer reads and decodes samples at this point and passes the
     * cues due at positionUs to the output.
     */
    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        clearOutput();
    }

    @Override
    protected void onDisabled() {
        clearOutput();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }

    private void clearOutput() {
        final List<Cue> empty = Collections.emptyList();
        if (outputHandler != null) {
            outputHandler.post(new Runnable() {
                @Override
                public void run() {
                    output.onCues(empty);
                }
            });
        } else {
            output.onCues(empty);
        }
    }
}
