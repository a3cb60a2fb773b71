// Stand-in for ExoPlayer 2.8's CryptoInfo.
package com.google.android.exoplayer2.decoder;

import android.media.MediaCodec;

/** How a sample is encrypted, as the framework's MediaCodec.CryptoInfo. */
public final class CryptoInfo {

    private final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();

    public MediaCodec.CryptoInfo getFrameworkCryptoInfoV16() {
        return frameworkCryptoInfo;
    }
}
