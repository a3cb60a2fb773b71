// Stand-in for ExoPlayer 2.8's SubtitleInputBuffer.
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

/** A subtitle sample; subsampleOffsetUs shifts the times inside it. */
public class SubtitleInputBuffer extends DecoderInputBuffer {

    public long subsampleOffsetUs;

    public SubtitleInputBuffer() {
        super(BUFFER_REPLACEMENT_MODE_NORMAL);
    }
}
