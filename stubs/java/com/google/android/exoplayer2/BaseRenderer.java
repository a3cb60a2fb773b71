// Stand-in for ExoPlayer 2.8's BaseRenderer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MediaClock;

/** Keeps a renderer's state and stream, and reads the stream for its subclasses. */
public abstract class BaseRenderer implements Renderer, RendererCapabilities {

    private final int trackType;
    private RendererConfiguration configuration;
    private int index;
    private int state;
    private SampleStream stream;
    private long streamOffsetUs;
    private boolean readEndOfStream;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.readEndOfStream = true;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream,
            long positionUs, boolean joining, long offsetUs) throws ExoPlaybackException {
        Assertions.checkState(state == STATE_DISABLED);
        this.configuration = configuration;
        state = STATE_ENABLED;
        onEnabled(joining);
        replaceStream(formats, stream, offsetUs);
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void start() throws ExoPlaybackException {
        Assertions.checkState(state == STATE_ENABLED);
        state = STATE_STARTED;
        onStarted();
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long offsetUs) throws ExoPlaybackException {
        // There is no final-stream check and no onStreamChanged callback here, unlike the library,
        // so subclasses see a new stream's formats only by reading it.
        this.stream = stream;
        this.streamOffsetUs = offsetUs;
        readEndOfStream = false;
    }

    @Override
    public final SampleStream getStream() {
        return stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return readEndOfStream;
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        readEndOfStream = false;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void stop() throws ExoPlaybackException {
        Assertions.checkState(state == STATE_STARTED);
        state = STATE_ENABLED;
        onStopped();
    }

    @Override
    public final void disable() {
        Assertions.checkState(state == STATE_ENABLED);
        state = STATE_DISABLED;
        onDisabled();
        stream = null;
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return ADAPTIVE_NOT_SUPPORTED;
    }

    @Override
    public void handleMessage(int what, Object object) throws ExoPlaybackException {
    }

    protected void onEnabled(boolean joining) throws ExoPlaybackException {
    }

    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    protected void onStarted() throws ExoPlaybackException {
    }

    protected void onStopped() throws ExoPlaybackException {
    }

    protected void onDisabled() {
    }

    /** The configuration the renderer was last enabled with. */
    protected final RendererConfiguration getConfiguration() {
        return configuration;
    }

    protected final int getIndex() {
        return index;
    }

    /**
     * Reads a format or a sample from the stream. An end-of-stream buffer marks the stream read to
     * the end; sample times are shifted by the stream offset.
     */
    protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        int result = stream.readData(formatHolder, buffer, formatRequired);
        if (result == C.RESULT_BUFFER_READ) {
            // An end-of-stream buffer is always returned as read; the library returns nothing read
            // for it until the stream is marked final, and it also shifts a read format's
            // subsample offset, which this stub does not.
            if (buffer.isEndOfStream()) {
                readEndOfStream = true;
            } else {
                buffer.timeUs += streamOffsetUs;
            }
        }
        return result;
    }

    protected int skipSource(long positionUs) {
        return stream.skipData(positionUs - streamOffsetUs);
    }

    protected final boolean isSourceReady() {
        // Being read to the end always counts as ready here; in the library it counts only when
        // the stream was marked final.
        return readEndOfStream || stream.isReady();
    }
}
