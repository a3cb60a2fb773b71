// Stand-in for ExoPlayer 2.8's TransferListener.
package com.google.android.exoplayer2.upstream;

/** Told of a data source's transfers. */
public interface TransferListener<S> {

    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
