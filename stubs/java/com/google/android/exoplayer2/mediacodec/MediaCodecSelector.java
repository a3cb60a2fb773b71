// Stand-in for ExoPlayer 2.8's MediaCodecSelector (with the fork's codecs argument).
package com.google.android.exoplayer2.mediacodec;

/** Chooses the decoder for a format. */
public interface MediaCodecSelector {

    MediaCodecInfo getDecoderInfo(String mimeType, String codecs, boolean requiresSecureDecoder)
            throws MediaCodecUtil.DecoderQueryException;

    MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException;
}
