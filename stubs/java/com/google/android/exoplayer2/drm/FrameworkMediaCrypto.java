// Stand-in for ExoPlayer 2.8's FrameworkMediaCrypto.
package com.google.android.exoplayer2.drm;

import android.media.MediaCrypto;

/** Wraps the framework's MediaCrypto. */
public final class FrameworkMediaCrypto implements ExoMediaCrypto {

    private final MediaCrypto mediaCrypto;

    public FrameworkMediaCrypto(MediaCrypto mediaCrypto) {
        this.mediaCrypto = mediaCrypto;
    }

    public MediaCrypto getWrappedMediaCrypto() {
        return mediaCrypto;
    }
}
