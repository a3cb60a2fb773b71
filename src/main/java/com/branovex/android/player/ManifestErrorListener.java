/*
 * Bridges the media source's error callback to a SourceErrorHandler. Each error goes to the
 * handler together with the location it came from, and the handler's result is unwrapped into the
 * SourceData that the source expects back.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.RetryCounter;

class ManifestErrorListener implements MediaSource.SourceErrorListener {
    final DashSourceFactory owner;
    /**
     * Makes the decision for every error reported to this listener.
     */
    final SourceErrorHandler errorResolver;

    ManifestErrorListener(DashSourceFactory owner, SourceErrorHandler errorResolver) {
        this.owner = owner;
        this.errorResolver = errorResolver;
    }

    @Override
    public com.google.android.exoplayer2.source.MediaSource.SourceErrorListener.SourceData onError(String location, Exception error, RetryCounter retryCounter) {
        // A null result means the error is not handled here, and the method returns null.
        SourceErrorHandler.SourceErrorResult result = this.errorResolver.handleError(location, error);
        if (result != null) {
            // The handler's result supplies the data the source continues with.
            return result.getSourceData();
        } else {
            return null;
        }
    }
}
