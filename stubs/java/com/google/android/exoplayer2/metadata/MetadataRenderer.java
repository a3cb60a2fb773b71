// Stand-in for ExoPlayer 2.8's MetadataRenderer.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Renders metadata tracks. Samples are not decoded, so the output only hears of the metadata that
 * a track's format carries, once per format.
 */
public final class MetadataRenderer extends BaseRenderer {

    private final MetadataOutput output;
    private final android.os.Handler outputHandler;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer buffer = DecoderInputBuffer.newFlagsOnlyInstance();

    public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
        super(C.TRACK_TYPE_METADATA);
        this.output = output;
        this.outputHandler = outputLooper == null ? null : new android.os.Handler(outputLooper);
    }

    @Override
    public int supportsFormat(Format format) {
        // Any metadata MIME type is handled here, while ExoPlayer asks its metadata decoder
        // factory and also checks DRM.
        return MimeTypes.getTrackType(format.sampleMimeType) == C.TRACK_TYPE_METADATA ? FORMAT_HANDLED
                : FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Metadata goes out as soon as a format is read, not at a sample's presentation time as in
        // ExoPlayer.
        if (readSource(formatHolder, buffer, false) == C.RESULT_FORMAT_READ && formatHolder.format.metadata != null) {
            final Metadata metadata = formatHolder.format.metadata;
            if (outputHandler != null) {
                outputHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        output.onMetadata(metadata);
                    }
                });
            } else {
                output.onMetadata(metadata);
            }
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return hasReadStreamToEnd();
    }
}
