/*
 * Connects ExoPlayer subtitle input to a native parser and renderer, running all parsing on the
 * thread of the looper passed in. setFormat, enqueueInputBuffer, updatePlayerPosition, flush and
 * disposeWhenReady only post messages, and handleMessage applies them in the order they were
 * posted. A format message picks a flavour by MIME type. Text formats parse each sample as soon as
 * it arrives. CEA-608 samples wait in a timestamp-ordered queue until the player position reaches
 * them. Input buffers cycle between the caller and the flavour through dequeueInputBuffer and
 * enqueueInputBuffer.
 */
package com.branovex.sdk.subtitles;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branovex.utils.Logger;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.PriorityQueue;

class SubtitleParserHelper implements Handler.Callback {

    /** The representative tag of this class for use in log entries. */
    private static final String TAG = "SubtitleParserHelper";

    /**
     * Type codes passed to the native setType. TYPE_UNKNOWN is never sent; it only marks an
     * unrecognized MIME type inside handleFormat.
     */
    static final int TYPE_UNKNOWN = -1;

    static final int TYPE_WEBVTT = 0;

    static final int TYPE_SRT = 1;

    static final int TYPE_TTML = 2;

    static final int TYPE_CEA608 = 3;


    static final int IMAGE_SCALE_FILL = 0;

    static final int IMAGE_SCALE_WIDTH_BOTTOM = 1;

    static final int IMAGE_SCALE_WIDTH_TOP = 2;

    static final int IMAGE_SCALE_FIT = 3;


    static final int EDGE_TYPE_NONE = 0;

    static final int EDGE_TYPE_OUTLINE = 1;

    static final int EDGE_TYPE_DROP_SHADOW = 2;

    static final int EDGE_TYPE_RAISED = 3;

    static final int EDGE_TYPE_DEPRESSED = 4;


    /**
     * Message codes for parserHandler. handleMessage ignores any other code but still returns
     * true.
     */
    private static final int MSG_FORMAT = 0;

    private static final int MSG_SAMPLE = 1;

    private static final int MSG_DISPOSE = 2;

    private static final int MSG_POSITION = 3;

    private static final int MSG_FLUSH = 4;


    private final Handler rendererHandler;

    private final Handler parserHandler;

    private final ImagePool imagePool;

    private long handle;

    /**
     * Overwritten from each sample message just before that sample is handled, then read by
     * TextFlavour.enqueue on the same parser thread.
     */
    private String baseUrl;

    /**
     * Null until a recognized format arrives, and replaced on every format message. While it is
     * null, samples, positions and flushes are dropped.
     */
    private HelperFlavour helperFlavour;

    static {
        // Runs once when the class loads, before any constructor calls createInstance.
        nativeInit();
    }

    /**
     * handleMessage runs on parserLooper's thread, but createInstance runs on the calling thread.
     */
    public SubtitleParserHelper(Looper parserLooper, Handler rendererHandler) {
        this.rendererHandler = rendererHandler;
        parserHandler = new Handler(parserLooper, this);
        imagePool = new ImagePool();
        createInstance();
    }

    private void handleFlush() {
        if (helperFlavour == null) {
            return;
        }
        helperFlavour.flush();
    }

    private void handleFormat(Format format) {
        int type = TYPE_UNKNOWN;
        // Cleared first so that a null or unrecognized format leaves no flavour. Buffers held by
        // the previous flavour are dropped with it.
        helperFlavour = null;
        if (format != null) {
            if (MimeTypes.TEXT_VTT.equals(format.sampleMimeType)) {
                type = SubtitleParserHelper.TYPE_WEBVTT;
            } else if (MimeTypes.APPLICATION_TTML.equals(format.sampleMimeType)) {
                type = SubtitleParserHelper.TYPE_TTML;
            } else if ("text/plain".equals(format.sampleMimeType)) {
                type = SubtitleParserHelper.TYPE_SRT;
            } else if (MimeTypes.APPLICATION_CEA608.equals(format.sampleMimeType)) {
                type = SubtitleParserHelper.TYPE_CEA608;
            } else {
                Logger.error(TAG, "Unknown mime type for subtitle track: " + format.sampleMimeType);
            }
        }

        if (type != TYPE_UNKNOWN) {
            if (type == TYPE_CEA608) {
                helperFlavour = new Cea608Flavour();
            } else {
                helperFlavour = new TextFlavour(type);
            }
            setType(type);
        }
    }

    private void handlePosition(long time) {
        if (helperFlavour == null) {
            return;
        }
        helperFlavour.processUntil(time);
    }

    /**
     * With no flavour the buffer is not kept, so it never comes back through dequeueInputBuffer.
     */
    private void handleSample(SubtitleInputBuffer inputBuffer, boolean parse) {
        if (helperFlavour == null) {
            return;
        }
        helperFlavour.enqueue(inputBuffer, parse);
    }

    SubtitleInputBuffer dequeueInputBuffer() {
        // Read once into a local because this runs on the caller's thread while the parser thread
        // may replace or clear the field.
        HelperFlavour helperFlavour = this.helperFlavour;
        return helperFlavour != null ? helperFlavour.dequeueInputBuffer() : null;
    }

    /**
     * Disposal is queued behind messages already posted, so earlier samples are handled before the
     * native instance is released.
     */
    synchronized void disposeWhenReady() {
        parserHandler.obtainMessage(MSG_DISPOSE).sendToTarget();
    }

    void enqueueInputBuffer(SubtitleInputBuffer inputBuffer, String baseUrl, boolean parse) {
        // baseUrl travels with the message, so each sample is parsed with the value given at its
        // own enqueue. arg1 carries the parse flag as 1 or 0.
        Message msg = parserHandler.obtainMessage(MSG_SAMPLE, parse ? 1 : 0, 0, inputBuffer);
        msg.getData().putString("baseUrl", baseUrl);
        msg.sendToTarget();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        disposeInstance();
    }

    void flush() {
        parserHandler.obtainMessage(MSG_FLUSH).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_FORMAT: {
                handleFormat((Format) msg.obj);
                break;
            }
            case MSG_POSITION: {
                // The position was autoboxed to Long when updatePlayerPosition put it in the
                // message.
                handlePosition((Long) msg.obj);
                break;
            }
            case MSG_FLUSH: {
                handleFlush();
                break;
            }
            case MSG_SAMPLE: {
                // Set before handleSample so that the flavour parses with this sample's base URL.
                baseUrl = msg.getData().getString("baseUrl");
                handleSample((SubtitleInputBuffer) msg.obj, msg.arg1 == 1);
                break;
            }
            case MSG_DISPOSE: {
                disposeInstance();
                break;
            }
        }
        return true;
    }

    ImagePool imagePool() {
        return imagePool;
    }

    void setFormat(Format format) {
        parserHandler.obtainMessage(MSG_FORMAT, format).sendToTarget();
    }

    void updatePlayerPosition(long position) {
        parserHandler.obtainMessage(MSG_POSITION, position).sendToTarget();
    }


    /**
     * Buffer from the CEA-608 pool. Its ordering puts non-end-of-stream buffers first, then sorts
     * by timeUs, then by sequenceNumber, so equal timestamps keep enqueue order. For example, two
     * buffers at 1000 µs with sequence numbers 3 and 5 come out as 3, then 5.
     */
    private static final class PooledInputBuffer extends SubtitleInputBuffer implements Comparable<PooledInputBuffer> {

        private long sequenceNumber;

        @Override
        public int compareTo(PooledInputBuffer other) {
            if (isEndOfStream() != other.isEndOfStream()) {
                return !isEndOfStream() ? -1 : 1;
            }
            long diff = timeUs - other.timeUs;
            if (diff == 0) {
                diff = sequenceNumber - other.sequenceNumber;
                if (diff == 0) {
                    return 0;
                }
            }
            return diff > 0 ? 1 : -1;
        }
    }


    /**
     * Holds at most one buffer. Each sample is parsed immediately and the same buffer is offered
     * back. The initial fresh buffer gives the caller something to fill on its first dequeue, and
     * later dequeues return null until the next enqueue.
     */
    private class TextFlavour implements HelperFlavour {

        private int flavourType;

        private SubtitleInputBuffer pendingBuffer = new SubtitleInputBuffer();

        TextFlavour(int type) {
            this.flavourType = type;
        }

        @Override
        public void enqueue(SubtitleInputBuffer inputBuffer, boolean parse) {
            if (parse) {
                // The subsample offset is the start time unless it is OFFSET_SAMPLE_RELATIVE, in
                // which case the sample's timeUs is used.
                long start = inputBuffer.subsampleOffsetUs;
                if (start == Format.OFFSET_SAMPLE_RELATIVE) {
                    start = inputBuffer.timeUs;
                }
                try {
                    // Bytes up to the buffer limit are decoded with the platform default charset.
                    // Parse errors are logged and the buffer is still handed back.
                    parseString(new String(inputBuffer.data.array(), 0, inputBuffer.data.limit()), baseUrl, start);
                } catch (Exception e) {
                    Logger.error(TAG, "Failed to parse subtitle sample: " + e);
                }
            }
            // Locked because dequeueInputBuffer takes the buffer from another thread.
            synchronized (this) {
                pendingBuffer = inputBuffer;
            }
        }

        @Override
        public synchronized SubtitleInputBuffer dequeueInputBuffer() {
            SubtitleInputBuffer buffer = this.pendingBuffer;
            this.pendingBuffer = null;
            return buffer;
        }

        @Override
        public void flush() {
            // Empties the native pool, then reapplies this flavour's type.
            clearPool();
            setType(flavourType);
        }

        /**
         * Text samples are already parsed in enqueue, so the position is not needed.
         */
        @Override
        public void processUntil(long time) {
        }
    }


    /**
     * Fixed pool of 10 buffers. A sample is parsed only when the player position reaches its
     * timestamp, and its buffer then returns to the idle list.
     */
    private class Cea608Flavour implements HelperFlavour {

        private final LinkedList<PooledInputBuffer> idleBuffers = new LinkedList<>();

        private final PriorityQueue<PooledInputBuffer> pendingBuffers = new PriorityQueue<>();

        private long nextSequence;

        Cea608Flavour() {
            for (int i = 0; i < 10; i++) {
                idleBuffers.add(new PooledInputBuffer());
            }
        }

        @Override
        public void enqueue(SubtitleInputBuffer inputBuffer, boolean parse) {
            // Buffers not created by this pool are ignored and never returned to the caller.
            if (inputBuffer instanceof PooledInputBuffer) {
                PooledInputBuffer pi = (PooledInputBuffer) inputBuffer;
                pi.sequenceNumber = nextSequence++;
                // Decode-only samples, and samples sent with parse false, go straight back to the
                // idle list unparsed.
                if (parse && !inputBuffer.isDecodeOnly()) {
                    pendingBuffers.add(pi);
                } else {
                    synchronized (this) {
                        idleBuffers.add(pi);
                    }
                }
            }
        }

        @Override
        public synchronized SubtitleInputBuffer dequeueInputBuffer() {
            // Returns null while all 10 buffers are queued or held by the caller; one comes back
            // only through processUntil, flush or a non-parsed enqueue.
            return idleBuffers.isEmpty() ? null : idleBuffers.pollFirst();
        }

        @Override
        public synchronized void flush() {
            // Unparsed buffers go back to the idle list and the sequence restarts at 0, so the
            // pool again holds all of its buffers.
            while (!pendingBuffers.isEmpty()) {
                PooledInputBuffer buffer = pendingBuffers.poll();
                idleBuffers.add(buffer);
            }
            nextSequence = 0;
            clearPool();
            setType(TYPE_CEA608);
        }

        @Override
        public void processUntil(long position) {
            // Parses every queued buffer at or before the position, in timestamp order. With
            // position 5000 and buffers at 4000, 5000 and 6000, the first two are parsed and 6000
            // waits.
            while (!pendingBuffers.isEmpty() && pendingBuffers.peek().timeUs <= position) {
                PooledInputBuffer tmp = pendingBuffers.poll();

                long start = tmp.subsampleOffsetUs;
                if (start == Format.OFFSET_SAMPLE_RELATIVE) {
                    start = tmp.timeUs;
                }

                try {
                    // Copies only the bytes up to the limit, so stale data beyond it is not passed
                    // on.
                    parseByteArray(Arrays.copyOf(tmp.data.array(), tmp.data.limit()), start);
                } catch (Exception e) {
                    Logger.error(TAG, "Failed to parse caption sample: " + e);
                }

                synchronized (this) {
                    idleBuffers.add(tmp);
                }
            }
        }
    }


    private interface HelperFlavour {
        void processUntil(long position);

        void enqueue(SubtitleInputBuffer inputBuffer, boolean parse);

        SubtitleInputBuffer dequeueInputBuffer();

        void flush();
    }

    // Native functions
    private static native void nativeInit();

    private native void createInstance();

    private native void disposeInstance();

    native void clearPool();

    native void setType(int type);

    /**
     * Both parse methods may throw. Each caller catches and logs the error and still returns the
     * buffer.
     */
    native void parseString(String string, String baseUrl, long timeUs) throws Exception;

    native void parseByteArray(byte[] data, long timeUs) throws Exception;

    native void render(SubtitlesRenderContext context, ImagePool pool);

    native boolean updateRenderModel(long timeUs);

    native void enableRenderAutoFlowText(boolean enable);

    native void enableDebugRendering(boolean enable);

    native void enableRenderDrawOnCanvasArea(boolean drawOnCanvas);

    native void setRenderFontScale(float scale);

    native void setRenderTopMargin(int margin);

    native void setRenderBottomMargin(int margin);

    native void setRenderLeftMargin(int margin);

    native void setRenderRightMargin(int margin);

    native void setRenderFontSize(int size, boolean override);

    native void setRenderForegroundColor(int color, boolean override);

    native void setRenderBackgroundColor(int color, boolean override);

    native void setRenderWindowColor(int color, boolean override);

    native void setRenderEdgeColor(int color, boolean override);

    native void setRenderEdgeType(int type);

    native void setRenderEdgeThickness(int thickness, boolean override);

    native void setRenderEdgeBlurRadius(int radius, boolean override);

    native void setRenderRegionColor(int color, boolean override);

    native void setImageScalingMode(int mode);
}
