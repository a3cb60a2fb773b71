package com.branovex.sdk.oma;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.branovex.utils.Logger;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.player.DecoderErrorListener;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.util.TraceUtil;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Renderer that decodes media through the native codec API, with support for OMA DRM protected
 * content.
 */
@TargetApi(16)
abstract class OmaMediaTrackRenderer extends BaseRenderer {

    /**
     * Fixed payload queued as the dummy frame when codecConfigPending is set; its full length is
     * the size handed to the codec.
     */
    private static final byte[] codecConfigData;

    static {
        // Runs once when the class loads, which is before any constructor can call createInstance.
        nativeInit();
        codecConfigData = Util.getBytesFromHexString("0000016742C00BDA259000000168CE0F13200000016588840DCE7118A0002FBF1C31C3275D78");
    }

    private final MediaCodecSelector codecSelector;
    private final OmaDrmSessionManager drmSessionManager;
    private final boolean allowClearPlayback;
    protected final Handler eventHandler;
    final DecoderErrorListener eventListener;
    private final boolean needsAutoFrcDisabled;
    public final DecoderCounters decoderCounters;

    private static native void nativeInit();

    // Native codec API.

    protected native void createInstance();

    protected native void disposeInstance();

    protected native void createCodec(String codecName);

    protected native void codec_setOmaDrmSessionManager(OmaDrmSessionManager drmSessionManager);

    protected native void codec_setSampleHolderData(int index);

    protected native void core_copySampleHolderData(ByteBuffer byteBuffer);

    protected native void codec_clearSampleHolderData();

    protected native void codec_configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags);

    protected native void codec_start();

    protected native void codec_stop();

    protected native void codec_flush();

    protected native void codec_release();

    protected native int codec_dequeueInputBuffer(long timeout);

    protected native int codec_dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo, long timeout);

    protected native void codec_queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) throws MediaCodec.CryptoException;

    protected native void codec_queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs, int flags) throws MediaCodec.CryptoException;

    protected native void codec_updateOutputBuffers();

    protected native void codec_updateInputBuffers();

    protected native MediaFormat codec_getOutputFormat();

    protected native void codec_setVideoScalingMode(int mode);

    protected native int codec_getInputBufferSize(int index);

    protected native void codec_releaseOutputBuffer(int bufferIndex, boolean render);

    protected native void codec_releaseOutputBufferTime(int bufferIndex, long timeNs);

    // Native instance handle, accessed from native code.
    private long handle;

    // State fields.

    private DrmSession<FrameworkMediaCrypto> drmSession;
    private Format inputFormat;
    private boolean codecInitialized;
    private boolean codecAdaptive;
    /**
     * Per-codec quirk flags: set from the codec name in maybeInitCodec and all reset in
     * releaseCodec.
     */
    private boolean codecNeedsDiscardToSpsWorkaround;
    private boolean codecNeedsFlushWorkaround;
    private boolean codecNeedsDummyFrameSkipWorkaround;
    private boolean codecNeedsEosPropagationWorkaround;
    private boolean codecNeedsEosFlushWorkaround;
    private boolean codecNeedsMonoChannelCountWorkaround;

    private boolean needsReconfiguration;
    /**
     * While elapsedRealtime is below this value, isReady reports true even without source data.
     * TIME_UNSET turns this off.
     */
    private long codecDeadlineMs;

    // Reconfiguration state: 0 = none, 1 = write pending, 2 = queue pending.
    private int codecConfigState;
    // Reinitialization state: 0 = none, 1 = signal end of stream, 2 = wait for end of stream.
    private int endOfStreamState;

    private DrmInitData drmInitData;
    /**
     * A negative value means no codec buffer is held. It is reset to INFO_TRY_AGAIN_LATER, or to
     * -1 once a buffer has been queued.
     */
    private int pendingInputBufferIndex;
    private int pendingOutputBufferIndex;
    private boolean inputEndReceived;
    private boolean outputEnded;
    private boolean waitingForKeys;
    /**
     * Decides whether a format change can release the codec at once or must first drain it with an
     * end of stream.
     */
    private boolean hasQueuedInput;
    /**
     * Read by flushCodec: with the EOS flush workaround, a codec that has been sent an end of
     * stream is recreated instead of flushed.
     */
    private boolean endOfStreamQueued;

    /**
     * @param trackType          The track type that the renderer handles. One of the {@code C.TRACK_TYPE_*}
     *                           constants defined in {@link C}.
     * @param mediaCodecSelector A decoder selector.
     * @param drmSessionManager  For use with encrypted media. May be null if support for encrypted media is
     *                           not required.
     * @param playClearSamplesWithoutKeys Encrypted media may contain clear (un-encrypted) regions. For example a
     *                                    media file may start with a short clear region so as to allow playback to
     *                                    begin in parallel with key acquisition. This parameter specifies whether the
     *                                    renderer is permitted to play clear regions of encrypted media files before
     *                                    {@code drmSessionManager} has obtained the keys necessary to decrypt
     *                                    encrypted regions of the media.
     */
    public OmaMediaTrackRenderer(int trackType,
                                 MediaCodecSelector mediaCodecSelector, OmaDrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys,
                                 Handler eventHandler, DecoderErrorListener eventListener) {
        super(trackType);
        // The native codec API is used only from API 16 on, so construction fails on anything
        // older.
        Assertions.checkState(Util.SDK_INT >= 16);
        this.codecSelector = Assertions.checkNotNull(mediaCodecSelector);
        this.drmSessionManager = drmSessionManager;
        allowClearPlayback = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        needsAutoFrcDisabled = deviceNeedsAutoFrcWorkaround();
        decoderCounters = new DecoderCounters();
        // Replacement is disabled, so readSource cannot grow this buffer. feedInputBuffer sizes
        // its data to the codec's input buffer instead.
        inputBuffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DISABLED);
        flagsOnlyBuffer = DecoderInputBuffer.newFlagsOnlyInstance();
        formatHolder = new FormatHolder();
        decodeOnlyTimestampsUs = new ArrayList<>();
        outputBufferInfo = new MediaCodec.BufferInfo();
        codecConfigState = 0;
        endOfStreamState = 0;

        // The native instance must exist before any codec_* call. The DRM manager is passed to
        // native code only when one is given.
        createInstance();

        if (drmSessionManager != null) {
            codec_setOmaDrmSessionManager(this.drmSessionManager);
        }
    }

    /**
     * Nothing is posted unless both a handler and a listener are set. The error is still thrown to
     * the caller.
     */
    private void postDecoderInitError(final MediaCodecRenderer.DecoderInitializationException e) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new DecoderInitErrorDispatcher(this, e));
        }
    }

    // Input buffers

    private final FormatHolder formatHolder;
    private final DecoderInputBuffer inputBuffer;
    private final DecoderInputBuffer flagsOnlyBuffer;

    private final List<Long> decodeOnlyTimestampsUs;
    private final MediaCodec.BufferInfo outputBufferInfo;
    private boolean skipNextOutputBuffer;
    private boolean codecConfigPending;

    /**
     * Returns the extent to which the renderer supports the given format, using the given decoder
     * selector.
     *
     * @param mediaCodecSelector A decoder selector.
     * @param format The format.
     * @return The format support flags.
     */
    protected abstract int querySupportedFormat(MediaCodecSelector mediaCodecSelector, Format format)
            throws MediaCodecUtil.DecoderQueryException;

    /**
     * @param mediaCodecSelector A decoder selector.
     * @param requiresSecureDecoder Whether a secure decoder is required.
     * @param format The format for which a decoder is required.
     * @return The {@link MediaCodecInfo} describing the decoder to instantiate.
     */
    protected MediaCodecInfo getDecoderInfo(MediaCodecSelector mediaCodecSelector,
                                            Format format, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException {
        return mediaCodecSelector.getDecoderInfo(format.sampleMimeType, format.codecs, requiresSecureDecoder);
    }

    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    @Override
    public boolean isReady() {
        // A format must be known and no sample may be waiting for keys. Beyond that, readiness
        // comes from source data, held output, or the start-up grace period.
        return inputFormat != null && !waitingForKeys && (isSourceReady()
                || pendingOutputBufferIndex >= 0 // Codec may have output ready to be rendered.
                || (codecDeadlineMs != C.TIME_UNSET
                && SystemClock.elapsedRealtime() < codecDeadlineMs)); // Or inside a deadline timeout
    }

    @Override
    public final int supportsFormat(Format format) throws ExoPlaybackException {
        try {
            return querySupportedFormat(codecSelector, format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw ExoPlaybackException.createForRenderer(e, getIndex());
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (outputEnded) {
            return;
        }
        if (inputFormat == null) {
            // We don't have a format yet, so try and read one.
            inputBuffer.clear();
            // formatRequired is true, so the read yields either a format or, when none precedes
            // it, the end-of-stream flag only.
            int result = readSource(formatHolder, flagsOnlyBuffer, true);
            if (result != C.RESULT_FORMAT_READ) {
                if (result == C.RESULT_BUFFER_READ) {
                    // End of stream read having not read a format.
                    Assertions.checkState(flagsOnlyBuffer.isEndOfStream());
                    inputEndReceived = true;
                    processEndOfStream();
                }
                return;
            }
            onInputFormatChanged(formatHolder.format);
        }
        // This may return without a codec while the DRM session is not open. The else branch then
        // keeps the source moving.
        maybeInitCodec();
        if (codecInitialized) {
            TraceUtil.beginSection("drainAndFeed");
            // All available output is drained before feeding. The first feed uses firstPass true,
            // and later feeds repeat only while each one succeeds.
            while (drainOutputBuffer(positionUs, elapsedRealtimeUs)) {}
            if (feedInputBuffer(positionUs, true)) {
                while (feedInputBuffer(positionUs, false)) {}
            }
            TraceUtil.endSection();
        } else if (inputFormat != null) {
            // Without a codec, samples up to the position are skipped so the source does not
            // stall. Format changes and end of stream are still watched.
            skipSource(positionUs);
            flagsOnlyBuffer.clear();
            int result = readSource(formatHolder, flagsOnlyBuffer, false);
            if (result == C.RESULT_FORMAT_READ) {
                onInputFormatChanged(formatHolder.format);
            } else if (result == C.RESULT_BUFFER_READ) {
                Assertions.checkState(flagsOnlyBuffer.isEndOfStream());
                inputEndReceived = true;
                processEndOfStream();
            }
        }
        decoderCounters.ensureUpdated();
    }

    @Override
    protected void finalize() throws Throwable {
        // The native instance is freed only when this object is garbage-collected, not in
        // releaseCodec or onDisabled.
        disposeInstance();
        super.finalize();
    }

    @Override
    public final int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return ADAPTIVE_NOT_SEAMLESS;
    }

    protected final void maybeInitCodec() throws ExoPlaybackException {
        if (!shouldInitCodec()) {
            return;
        }

        if (drmInitData != null) {
            if (drmSessionManager == null) {
                throw ExoPlaybackException.createForSource(
                        new IOException("Media requires a DrmSessionManager"));
            }
            if (drmSession == null) {
                // The session is acquired once and kept until releaseCodec or onDisabled releases
                // it.
                drmSession = drmSessionManager.acquireSession(null, null);
            }
            int drmSessionState = drmSessionManager.getState();
            // Manager state 1 is treated as an error, and the manager's stored error is thrown.
            if (drmSessionState == 1) {
                throw ExoPlaybackException.createForRenderer(drmSessionManager.getError(), getIndex());
            }
            // The drm session isn't open yet.
            if (drmSessionState != 2 && drmSessionState != 4) {
                return;
            }
        }

        MediaCodecInfo decoderInfo;
        try {
            // Always asks for a non-secure decoder (requiresSecureDecoder is false).
            decoderInfo = getDecoderInfo(codecSelector, inputFormat, false);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // -49998: decoder query error
            throwDecoderInitError(new MediaCodecRenderer.DecoderInitializationException(
                    inputFormat, e, false, -49998));
            return;
        }

        if (decoderInfo == null) {
            // -49999: no suitable decoder
            throwDecoderInitError(new MediaCodecRenderer.DecoderInitializationException(
                    inputFormat, null, false, -49999));
            return;
        }

        String codecName = decoderInfo.name;

        Logger.log("OmaMediaTrackRenderer", "Using codec " + codecName);

        codecAdaptive = decoderInfo.adaptive;
        codecNeedsDiscardToSpsWorkaround = codecNeedsDiscardToSpsWorkaround(codecName, inputFormat);
        codecNeedsFlushWorkaround = codecNeedsFlushWorkaround(codecName);
        codecNeedsDummyFrameSkipWorkaround = needsDummyFrameWorkaround(codecName);
        codecNeedsEosPropagationWorkaround = codecNeedsEosPropagationWorkaround(codecName);
        codecNeedsEosFlushWorkaround = codecNeedsEosFlushWorkaround(codecName);
        codecNeedsMonoChannelCountWorkaround = codecNeedsMonoChannelCountWorkaround(codecName,
                inputFormat);
        try {
            long codecInitializingTimestamp = SystemClock.elapsedRealtime();
            TraceUtil.beginSection("createByCodecName(" + codecName + ")");
            createCodec(codecName);
            // Set right after creation, so that if configure or start throws, a later releaseCodec
            // still stops and releases the native codec.
            codecInitialized = true;
            TraceUtil.endSection();
            TraceUtil.beginSection("configureCodec");
            configureCodec(decoderInfo, createMediaFormat(inputFormat));
            TraceUtil.endSection();
            TraceUtil.beginSection("codec.start()");
            codec_start();
            TraceUtil.endSection();
            long codecInitializedTimestamp = SystemClock.elapsedRealtime();
            onCodecInitialized(codecName, codecInitializedTimestamp,
                    codecInitializedTimestamp - codecInitializingTimestamp);
            // Buffer arrays are refreshed only after start. They are refreshed again when
            // dequeueOutputBuffer reports INFO_OUTPUT_BUFFERS_CHANGED.
            codec_updateOutputBuffers();
            codec_updateInputBuffers();
        } catch (Exception e) {
            throwDecoderInitError(new MediaCodecRenderer.DecoderInitializationException(
                    inputFormat, e, false, codecName));
        }
        // Gives a 1000 ms grace period only when the renderer is started. For example, a codec
        // ready at 5000 ms keeps isReady true until 6000 ms.
        codecDeadlineMs = getState() == STATE_STARTED
                ? (SystemClock.elapsedRealtime() + 1000L) : C.TIME_UNSET;
        pendingInputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        pendingOutputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        decoderCounters.decoderInitCount++;
    }

    @Override
    protected void onEnabled(boolean joining) throws ExoPlaybackException {
    }

    @Override
    protected void onStarted() {
    }

    @Override
    protected void onStopped() {
    }

    @Override
    protected void onDisabled() {
        inputFormat = null;
        drmInitData = null;
        // The finally block ensures the DRM session is released and super.onDisabled runs even if
        // stopping the codec throws.
        try {
            releaseCodec();
        } finally {
            if (drmSession != null) {
                drmSessionManager.releaseSession(drmSession);
                drmSession = null;
            }
            super.onDisabled();
        }
    }

    /**
     * This does nothing without a codec. State is reset before the native calls, and the nested
     * finally blocks still release the codec and session if stop throws.
     */
    protected void releaseCodec() {
        if (codecInitialized) {
            codecDeadlineMs = C.TIME_UNSET;
            pendingInputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
            pendingOutputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
            waitingForKeys = false;
            decodeOnlyTimestampsUs.clear();
            needsReconfiguration = false;
            hasQueuedInput = false;
            codecAdaptive = false;
            codecNeedsDiscardToSpsWorkaround = false;
            codecNeedsFlushWorkaround = false;
            codecNeedsEosPropagationWorkaround = false;
            codecNeedsEosFlushWorkaround = false;
            codecNeedsMonoChannelCountWorkaround = false;
            endOfStreamQueued = false;
            codecConfigPending = false;
            codecNeedsDummyFrameSkipWorkaround = false;
            skipNextOutputBuffer = false;
            codecConfigState = 0;
            endOfStreamState = 0;
            decoderCounters.decoderReleaseCount++;
            try {
                codec_stop();
            } finally {
                try {
                    codec_release();
                } finally {
                    if (drmSession != null) {
                        drmSessionManager.releaseSession(drmSession);
                        drmSession = null;
                    }
                    codecInitialized = false;
                }
            }
        }
    }

    /**
     * Returns whether the existing decoder can be kept for a new format.
     *
     * @param codecIsAdaptive Whether the codec is adaptive.
     * @param oldFormat       The old format.
     * @param newFormat       The new format.
     * @return True if the existing decoder can be kept.
     */
    protected boolean canReuseCodec(boolean codecIsAdaptive, Format oldFormat, Format newFormat) {
        // With false here, every format change either drains the old codec or recreates it.
        // Subclasses may override this to allow reconfiguration.
        return false;
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        inputEndReceived = false;
        outputEnded = false;
        if (codecInitialized) {
            flushCodec();
        }
    }

    /**
     * Called when a new format is read from the upstream source.
     *
     * @param newFormat The new format.
     * @throws ExoPlaybackException If an error occurs (re-)initializing the codec.
     */
    protected void onInputFormatChanged(Format newFormat) throws ExoPlaybackException {
        // There are three outcomes: reconfigure in place, drain the old codec through an end of
        // stream first, or recreate it immediately.
        Format oldFormat = inputFormat;
        inputFormat = newFormat;
        drmInitData = inputFormat.drmInitData;
        if (codecInitialized && canReuseCodec(codecAdaptive, oldFormat, inputFormat)) {
            needsReconfiguration = true;
            codecConfigState = 1;
            // The dummy frame is queued only when the dimensions are unchanged.
            codecConfigPending = codecNeedsDummyFrameSkipWorkaround
                    && inputFormat.width == oldFormat.width && inputFormat.height == oldFormat.height;
        } else if (hasQueuedInput) {
            // The current codec needs to be released and a new one created. However there is
            // queued input from the old format that hasn't yet been processed. Complete this
            // input into the current buffer and propagate an end of stream so that any output
            // data can be made available to the renderer, before releasing it.
            endOfStreamState = 1;
        } else {
            releaseCodec();
            maybeInitCodec();
        }
    }

    /**
     * Called when the output {@link MediaFormat} of the decoder has changed.
     *
     * @param format The new format.
     * @throws ExoPlaybackException Thrown if an error occurs configuring the output.
     */
    protected void onOutputFormatChanged(MediaFormat format) throws ExoPlaybackException {
        // Do nothing.
    }

    /**
     * Called when the current codec has just been initialized.
     *
     * @param name                    The name of the codec.
     * @param initializedTimestampMs  The timestamp of initialization, as per {@link
     *                                android.os.SystemClock#elapsedRealtime()}.
     * @param initializationDuration  The initialization time, in milliseconds.
     */
    protected void onCodecInitialized(String name, long initializedTimestampMs,
                                      long initializationDuration) {
    }

    /**
     * Returns the number of microseconds to wait on each call to dequeue an output buffer
     * (i.e. the dequeue timeout). The default implementation returns 0.
     *
     * @return The dequeue timeout, in microseconds.
     */
    protected long getDequeueOutputBufferTimeoutUs() {
        // Zero makes dequeueOutputBuffer return at once instead of blocking.
        return 0;
    }

    /**
     * Configures the codec with the given {@link MediaFormat}.
     */
    protected void configureCodec(MediaCodecInfo codecInfo, MediaFormat format) {
        // Configures with no surface, no crypto and no flags. Subclasses override this to supply
        // them.
        codec_configure(format, null, null, 0);
    }

    /**
     * This always throws after posting, so callers never continue past it.
     */
    private void throwDecoderInitError(MediaCodecRenderer.DecoderInitializationException e) throws ExoPlaybackException {
        postDecoderInitError(e);
        //noinspection ThrowableResultOfMethodCallIgnored
        throw ExoPlaybackException.createForRenderer(e, getIndex());
    }

    /**
     * Linear search that returns the first match, or -1 when absent. With duplicate timestamps,
     * the earliest entry is matched and removed.
     */
    private int indexOfDecodeOnlyTimestamp(long presentationTimeUs) {
        for (int i = 0, size = decodeOnlyTimestampsUs.size(); i < size; i++) {
            if (decodeOnlyTimestampsUs.get(i) == presentationTimeUs) {
                return i;
            }
        }
        return -1;
    }

    protected boolean shouldInitCodec() {
        return !codecInitialized && inputFormat != null;
    }

    /**
     * Returns true when another buffer may be fed right away, and false when feeding must wait for
     * the next render call.
     */
    private boolean feedInputBuffer(long positionUs, boolean firstPass) throws ExoPlaybackException {
        if (!codecInitialized || endOfStreamState == 2 || inputEndReceived) {
            return false;
        }
        if (pendingInputBufferIndex < 0) {
            try {
                // If dequeuing throws, the codec is recreated and this call feeds nothing.
                pendingInputBufferIndex = codec_dequeueInputBuffer(0);
            } catch (Exception e) {
                releaseCodec();
                maybeInitCodec();
                return false;
            }
            if (pendingInputBufferIndex < 0) {
                return false;
            }

            codec_setSampleHolderData(pendingInputBufferIndex);
            int bufferCapacity = codec_getInputBufferSize(pendingInputBufferIndex);

            // The Java buffer is reallocated only when the codec's capacity changes, so a sample
            // never has to be larger than the codec buffer.
            if (inputBuffer.data == null || inputBuffer.data.capacity() != bufferCapacity) {
                inputBuffer.data = ByteBuffer.allocate(bufferCapacity);
            }
            codec_clearSampleHolderData();
            if (inputBuffer.data != null) {
                ((Buffer) inputBuffer.data).clear();
            }
        }

        if (endOfStreamState == 1) {
            // We need to re-initialize the codec. Send an end of stream signal to the existing codec so
            // that it outputs any remaining buffers before we release it.
            if (!codecNeedsEosPropagationWorkaround) {
                endOfStreamQueued = true;
                codec_queueInputBuffer(pendingInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                pendingInputBufferIndex = -1;
            }
            // With the EOS propagation workaround, no end-of-stream buffer is queued.
            // drainOutputBuffer instead infers the end once endOfStreamState is 2.
            endOfStreamState = 2;
            return false;
        }

        if (codecConfigPending) {
            // Queue a dummy frame for codecs that need it after an adaptive format change.
            codecConfigPending = false;
            // The payload is written into the Java buffer and copied to the native sample holder,
            // then queued with offset 0 and its own length, as a sample at time 0.
            inputBuffer.data.put(codecConfigData);
            core_copySampleHolderData(inputBuffer.data);
            codec_queueInputBuffer(pendingInputBufferIndex, 0, codecConfigData.length, 0, 0);
            pendingInputBufferIndex = -1;
            hasQueuedInput = true;
            return true;
        }

        int result;
        int position = 0;
        // The sample from the previous call is still in inputBuffer and is retried without being
        // read again.
        if (waitingForKeys) {
            // We've already read an encrypted sample into the input buffer, and are waiting for keys.
            result = C.RESULT_BUFFER_READ;
        } else {
            if (codecConfigState == 1) {
                // Write the initialization data of the new format ahead of the next sample.
                for (int i = 0; i < inputFormat.initializationData.size(); i++) {
                    byte[] data = inputFormat.initializationData.get(i);
                    inputBuffer.data.put(data);
                }
                codecConfigState = 2;
            }
            position = inputBuffer.data.position();
            result = readSource(formatHolder, inputBuffer, false);
            // This is called after every read, including reads that return nothing or a format.
            core_copySampleHolderData(inputBuffer.data);
        }

        if (result == C.RESULT_NOTHING_READ) {
            return false;
        }
        if (result == C.RESULT_FORMAT_READ) {
            if (codecConfigState == 2) {
                // We received two formats in a row. Clear the current buffer of any reconfiguration data
                // associated with the first format.
                inputBuffer.clear();
                codecConfigState = 1;
            }

            onInputFormatChanged(formatHolder.format);
            return true;
        }

        // We've read a buffer.
        if (inputBuffer.isEndOfStream()) {
            if (codecConfigState == 2) {
                // We received a new format immediately before the end of the stream. We need to clear
                // the corresponding reconfiguration data from the current buffer, but re-write it into
                // a subsequent buffer if there are any (for example, if the user seeks backwards).
                inputBuffer.clear();
                codecConfigState = 1;
            }

            inputEndReceived = true;
            // If nothing was ever queued, the output ends directly without passing through the
            // codec.
            if (!hasQueuedInput) {
                processEndOfStream();
                return false;
            }
            try {
                if (!codecNeedsEosPropagationWorkaround) {
                    endOfStreamQueued = true;
                    codec_queueInputBuffer(pendingInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    pendingInputBufferIndex = -1;
                }
            } catch (MediaCodec.CryptoException e) {
                postCryptoError(e);
                //noinspection ThrowableResultOfMethodCallIgnored
                throw ExoPlaybackException.createForRenderer(e, getIndex());
            }
            // If we're not propagating the end of stream flag then swallow any further input.
            return false;
        }
        boolean bufferEncrypted = inputBuffer.isEncrypted();
        // If keys are missing, the sample stays in inputBuffer and waitingForKeys makes the next
        // call retry it.
        waitingForKeys = shouldWaitForKeys(bufferEncrypted);
        if (waitingForKeys) {
            return false;
        }

        // discardToSps leaves position 0 when no SPS is found, so the sample is dropped and the
        // next one is read. Once an SPS is seen, the workaround is switched off for this codec.
        if (codecNeedsDiscardToSpsWorkaround && !bufferEncrypted) {
            NalUnitUtil.discardToSps(inputBuffer.data);
            if (inputBuffer.data.position() == 0) {
                return true;
            }
            codecNeedsDiscardToSpsWorkaround = false;
        }

        try {
            long presentationTimeUs = inputBuffer.timeUs;
            if (inputBuffer.isDecodeOnly()) {
                // Recorded so that the matching output buffer is passed to processOutputBuffer as
                // one to skip.
                decodeOnlyTimestampsUs.add(presentationTimeUs);
            }
            // After the flip, limit covers both the prepended config bytes and the sample,
            // starting from 0.
            inputBuffer.flip();

            if (bufferEncrypted) {
                MediaCodec.CryptoInfo cryptoInfo = getFrameworkCryptoInfo(inputBuffer, position);
                // Offset is 0, and the prepended config bytes are declared as clear data through
                // position.
                codec_queueSecureInputBuffer(pendingInputBufferIndex, 0, cryptoInfo, presentationTimeUs, 0);

            } else {
                int inputBufferOffset = 0;
                int inputBufferSize = inputBuffer.data.limit();
                codec_queueInputBuffer(pendingInputBufferIndex, inputBufferOffset, inputBufferSize, presentationTimeUs, 0);
            }

            pendingInputBufferIndex = -1;
            hasQueuedInput = true;
            // Config data has now gone out with a sample, so it is not written again.
            codecConfigState = 0;
            decoderCounters.inputBufferCount++;
            onQueuedInputTimestamp(presentationTimeUs);
            return true;
        } catch (InvalidPermissionsException e) {
            String msg = e.getMessage();
            if (msg != null && msg.contains("License Expired")) {
                //noinspection ThrowableResultOfMethodCallIgnored
                throw ExoPlaybackException.createForRenderer(new DrmSession.DrmSessionException(new KeysExpiredException()), getIndex());
            } else if (msg != null && msg.startsWith("DeviceTimeError: ")) {
                // 17 is the length of "DeviceTimeError: ". For example, "DeviceTimeError: clock"
                // becomes "clock".
                msg = msg.substring(17);
                //noinspection ThrowableResultOfMethodCallIgnored
                throw ExoPlaybackException.createForRenderer(new DrmSession.DrmSessionException(new DrmTodayException(msg, 7)), getIndex());
            }
            //noinspection ThrowableResultOfMethodCallIgnored
            throw ExoPlaybackException.createForRenderer(e, getIndex());
        } catch (MediaCodec.CryptoException e) {
            postCryptoError(e);
            //noinspection ThrowableResultOfMethodCallIgnored
            throw ExoPlaybackException.createForRenderer(e, getIndex());
        }
    }

    /**
     * Called after an input buffer has been queued to the codec.
     *
     * @param timeUs The sample timestamp.
     */
    protected void onQueuedInputTimestamp(long timeUs) {
        // Do nothing.
    }

    /**
     * Adds the prepended config bytes to the first clear-byte count. For example, 28 config bytes
     * plus 5 clear bytes gives 33. When the count is zero, the info is returned unchanged.
     */
    private static MediaCodec.CryptoInfo getFrameworkCryptoInfo(DecoderInputBuffer buffer,
                                                                int adaptiveReconfigurationBytes) {
        MediaCodec.CryptoInfo cryptoInfo = buffer.cryptoInfo.getFrameworkCryptoInfoV16();
        if (adaptiveReconfigurationBytes == 0) {
            return cryptoInfo;
        }
        // There must be at least one sub-sample, although numBytesOfClearData is permitted to be
        // null (we'll fill it in ourselves).
        if (cryptoInfo.numBytesOfClearData == null) {
            cryptoInfo.numBytesOfClearData = new int[1];
        }
        cryptoInfo.numBytesOfClearData[0] += adaptiveReconfigurationBytes;
        return cryptoInfo;
    }

    /**
     * Processes an output buffer of the codec.
     *
     * @param positionUs               The current playback position, in microseconds.
     * @param elapsedRealtimeUs        The elapsed real time, in microseconds.
     * @param bufferInfo               The associated buffer information.
     * @param pendingOutputBufferIndex The index of the output buffer.
     * @param shouldSkip               True if the buffer is decode-only and should be skipped rather
     *                                 than rendered.
     * @return True if the current output buffer was fully processed (e.g. rendered or skipped) and should
     * be released. False if more work needs to be done on the buffer in a future call to this
     * method.
     * @throws ExoPlaybackException If an error occurs processing the output.
     */
    protected abstract boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs,
                                                   MediaCodec.BufferInfo bufferInfo, int pendingOutputBufferIndex, boolean shouldSkip)
            throws ExoPlaybackException;

    /**
     * -1 is not TIME_UNSET but is below any elapsedRealtime value, so isReady grants no grace
     * period after a flush.
     */
    private void flushCodec() throws ExoPlaybackException {
        codecDeadlineMs = -1L;
        pendingInputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        pendingOutputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
        waitingForKeys = false;
        codecConfigPending = false;
        skipNextOutputBuffer = false;
        decodeOnlyTimestampsUs.clear();
        // Codecs with flush quirks are recreated instead of flushed. maybeInitCodec then applies
        // the current format.
        if (codecNeedsFlushWorkaround || (codecNeedsEosFlushWorkaround && endOfStreamQueued)) {
            releaseCodec();
            maybeInitCodec();
        } else if (endOfStreamState != 0) {
            // A reinitialization is pending, so recreate the codec instead of flushing it.
            releaseCodec();
            maybeInitCodec();

        } else {
            codec_flush();
            hasQueuedInput = false;
        }
        // codecConfigState 1 makes feedInputBuffer prepend the format's initialization data again.
        if (needsReconfiguration && inputFormat != null) {
            // Any reconfiguration data that we send shortly before the flush may be discarded. We
            // avoid this by queuing reconfiguration data again now, immediately after the flush.
            codecConfigState = 1;
        }
    }

    /**
     * Called when the output end of stream has been reached. The default implementation does
     * nothing.
     */
    protected void renderToEndOfStream() throws ExoPlaybackException {
    }

    /**
     * In the draining state, the old codec is swapped for a new one and playback continues.
     * Otherwise the output has ended for good.
     */
    private void processEndOfStream() throws ExoPlaybackException {
        if (endOfStreamState == 2) {
            // We're waiting to re-initialize the codec, and have received a full output buffer.
            releaseCodec();
            maybeInitCodec();
        } else {
            outputEnded = true;
            renderToEndOfStream();
        }
    }

    private void processOutputFormat() throws ExoPlaybackException {
        MediaFormat format = codec_getOutputFormat();
        // An output format of exactly 32x32 is taken to be the dummy frame when this workaround is
        // active.
        if (codecNeedsDummyFrameSkipWorkaround && format.getInteger(MediaFormat.KEY_WIDTH) == 32
                && format.getInteger(MediaFormat.KEY_HEIGHT) == 32) {
            // The next output buffer is the decoded dummy frame, so it must be skipped.
            skipNextOutputBuffer = true;
            return;
        }
        if (codecNeedsMonoChannelCountWorkaround) {
            // The channel count is forced to 1 before subclasses see the format.
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        }
        onOutputFormatChanged(format);
    }

    /**
     * Returns true when another output buffer can be dequeued right away.
     */
    private boolean drainOutputBuffer(long positionUs, long elapsedRealtimeUs)
            throws ExoPlaybackException {
        if (outputEnded) {
            return false;
        }
        if (pendingOutputBufferIndex < 0) {

            try {
                pendingOutputBufferIndex = codec_dequeueOutputBuffer(outputBufferInfo, getDequeueOutputBufferTimeoutUs());
            } catch (Exception e) {
                releaseCodec();
                maybeInitCodec();
                return false;
            }
        }

        if (pendingOutputBufferIndex >= 0) {
            if (skipNextOutputBuffer) {
                skipNextOutputBuffer = false;
                // The buffer is released without being rendered and is not counted as processed.
                codec_releaseOutputBuffer(pendingOutputBufferIndex, false);
                pendingOutputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
                return true;
            }
            if ((outputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // The dequeued buffer indicates the end of the stream. Process it immediately.
                processEndOfStream();
                pendingOutputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
                // We've received a buffer that indicates the end of the stream, so we don't expect any
                // more output buffers.
                return false;
            }

            // The timestamp entry is removed only once the buffer is fully processed. A buffer
            // that returns false is retried with the same skip decision.
            int decodeOnlyIndex = indexOfDecodeOnlyTimestamp(outputBufferInfo.presentationTimeUs);

            // We've dequeued a buffer.
            if (processOutputBuffer(positionUs, elapsedRealtimeUs, outputBufferInfo, pendingOutputBufferIndex, decodeOnlyIndex != -1)) {
                onProcessedOutputBuffer(outputBufferInfo.presentationTimeUs);
                if (decodeOnlyIndex != -1) {
                    decodeOnlyTimestampsUs.remove(decodeOnlyIndex);
                }
                pendingOutputBufferIndex = MediaCodec.INFO_TRY_AGAIN_LATER;
                return true;
            }
            return false;
        } else if (pendingOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            processOutputFormat();
            return true;
        } else if (pendingOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            codec_updateOutputBuffers();
            return true;
        } else {
            // The only remaining value that dequeueOutputBuffer can return is MediaCodec.INFO_TRY_AGAIN_LATER.
            if (codecNeedsEosPropagationWorkaround && (inputEndReceived || endOfStreamState == 2)) {
                processEndOfStream();
            }
        }
        return false;
    }

    /**
     * Called when an output buffer has been fully processed.
     *
     * @param presentationTimeUs The timestamp associated with the output buffer in microseconds.
     */
    protected void onProcessedOutputBuffer(long presentationTimeUs) {
        // Do nothing.
    }

    /**
     * Without a session, samples never wait. State 1 throws the manager's error, and state 4 never
     * waits. In other states, encrypted samples wait, and so do clear samples unless
     * allowClearPlayback.
     */
    private boolean shouldWaitForKeys(boolean bufferEncrypted) throws ExoPlaybackException {
        if (drmSession == null) {
            return false;
        }
        int drmSessionState = drmSessionManager.getState();
        if (drmSessionState == 1) {
            //noinspection ThrowableResultOfMethodCallIgnored
            throw ExoPlaybackException.createForRenderer(drmSessionManager.getError(), getIndex());
        }
        return drmSessionState != 4
                && (bufferEncrypted || !allowClearPlayback);
    }

    private void postCryptoError(final MediaCodec.CryptoException e) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(new CryptoErrorDispatcher(this, e));
        }
    }

    private MediaFormat createMediaFormat(Format format) {

        MediaFormat mediaFormat = OmaMediaFormats.createMediaFormat(format);

        if (needsAutoFrcDisabled) {
            // Sets "auto-frc" to 0 only on devices matched by deviceNeedsAutoFrcWorkaround.
            mediaFormat.setInteger("auto-frc", 0);
        }

        return mediaFormat;
    }

    /**
     * Returns whether the decoder needs a dummy frame after an adaptive format change, whose
     * decoded output must then be skipped.
     *
     * @param codecName The name of the decoder.
     * @return True if the dummy frame workaround is needed.
     */
    private static boolean needsDummyFrameWorkaround(String codecName) {
        return Util.SDK_INT < 24 &&
                (("OMX.Nvidia.h264.decode".equals(codecName)
                        || "OMX.Nvidia.h264.decode.secure".equals(codecName))
                        && ("flounder".equals(Util.DEVICE)
                        || "flounder_lte".equals(Util.DEVICE)
                        || "grouper".equals(Util.DEVICE)
                        || "tilapia".equals(Util.DEVICE)));
    }

    /**
     * Applies only below API 21, to this codec, when the format has no initialization data.
     */
    private static boolean codecNeedsDiscardToSpsWorkaround(String codecName, Format format) {
        return Util.SDK_INT < 21 && format.initializationData.isEmpty()
                && "OMX.MTK.VIDEO.DECODER.AVC".equals(codecName);
    }

    /**
     * Returns whether the decoder is known to fail when flushed.
     * <p>
     * If true is returned, the renderer will work around the issue by releasing the decoder and
     * instantiating a new one rather than flushing the current decoder.
     *
     * @param codecName The name of the decoder.
     * @return True if the decoder is known to fail when flushed.
     */
    private static boolean codecNeedsFlushWorkaround(String codecName) {
        return Util.SDK_INT < 18
                || (Util.SDK_INT == 18
                && ("OMX.SEC.avc.dec".equals(codecName) || "OMX.SEC.avc.dec.secure".equals(codecName)))
                || (Util.SDK_INT == 19 && Util.MODEL.startsWith("SM-G800")
                && ("OMX.Exynos.avc.dec".equals(codecName)
                || "OMX.Exynos.avc.dec.secure".equals(codecName)));
    }

    /**
     * Returns whether the decoder is known not to propagate the end of stream flag, so that
     * end of stream has to be signaled without queuing an end of stream buffer.
     *
     * @param codecName The name of the decoder.
     * @return True if the end of stream propagation workaround is needed.
     */
    private static boolean codecNeedsEosPropagationWorkaround(String codecName) {
        return Util.SDK_INT <= 17
                && "OMX.rk.video_decoder.avc".equals(codecName);
    }

    /**
     * Returns whether the decoder has to be recreated instead of flushed once an end of stream
     * buffer has been queued to it.
     *
     * @param codecName The name of the decoder.
     * @return True if the end of stream flush workaround is needed.
     */
    private static boolean codecNeedsEosFlushWorkaround(String codecName) {
        return Util.SDK_INT <= 23
                && "OMX.google.vorbis.decoder".equals(codecName);
    }

    /**
     * Returns whether the decoder's output format has to be forced to a channel count of 1 for
     * mono audio.
     *
     * @param name   The decoder name.
     * @param format The audio format.
     * @return True if the mono channel count workaround is needed.
     */
    private static boolean codecNeedsMonoChannelCountWorkaround(String name, Format format) {
        return Util.SDK_INT <= 18 && format.channelCount == 1
                && "OMX.MTK.AUDIO.DECODER.MP3".equals(name);
    }

    /**
     * Checked once, in the constructor. It matches the "foster" device from "NVIDIA" below API 23.
     */
    private static boolean deviceNeedsAutoFrcWorkaround() {
        return Util.SDK_INT <= 22 && "foster".equals(Util.DEVICE) && "NVIDIA".equals(Util.MANUFACTURER);
    }

}
