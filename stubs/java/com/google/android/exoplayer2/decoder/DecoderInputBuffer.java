// Stand-in for ExoPlayer 2.8's DecoderInputBuffer.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

/** A sample read from a stream: its data, time and flags. */
public class DecoderInputBuffer {

    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    public static final int BUFFER_REPLACEMENT_MODE_NORMAL = 1;

    public static final int FLAG_DECODE_ONLY = 0x80000000;
    public static final int FLAG_ENCRYPTED = 0x40000000;
    public static final int FLAG_END_OF_STREAM = 4;

    public final CryptoInfo cryptoInfo = new CryptoInfo();
    public ByteBuffer data;
    public long timeUs;
    private int flags;

    /** The stand-in never grows the data buffer, so the replacement mode is not kept. */
    public DecoderInputBuffer(int bufferReplacementMode) {
    }

    /** A buffer that only receives flags: it has no data. */
    public static DecoderInputBuffer newFlagsOnlyInstance() {
        return new DecoderInputBuffer(BUFFER_REPLACEMENT_MODE_DISABLED);
    }

    public final boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }

    public final boolean isEncrypted() {
        return (flags & FLAG_ENCRYPTED) != 0;
    }

    public final void flip() {
        data.flip();
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }
}
