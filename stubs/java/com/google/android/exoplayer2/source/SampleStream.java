// Stand-in for ExoPlayer 2.8's SampleStream.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/** The formats and samples of one track, as a renderer reads them. */
public interface SampleStream {

    boolean isReady();

    void maybeThrowError() throws IOException;

    /** Reads a format or a sample; returns one of the C.RESULT_* values. */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);

    int skipData(long positionUs);

    /** Stops loading the sample being loaded for this stream. */
    void cancelLoading();
}
