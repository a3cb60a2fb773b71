// Stand-in for ExoPlayer 2.8's SubtitleDecoderFactory.
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.Format;

/** Creates subtitle decoders for the formats it supports. */
public interface SubtitleDecoderFactory {

    boolean supportsFormat(Format format);

    SubtitleDecoder createDecoder(Format format);
}
