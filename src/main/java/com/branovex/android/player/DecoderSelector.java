/*
 * Picks a decoder from MediaCodecUtil's list for a MIME type according to an integer mode, logging
 * a warning whenever nothing is chosen.
 */
package com.branovex.android.player;

import com.branovex.utils.Logger;
import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

/**
 * Internal {@link MediaCodecSelector} implementation allowing selection of a specific fallback mode.
 * <p>
 * Controlled by {@link PlayerSDK#fallbackMode}
 */
public class DecoderSelector implements MediaCodecSelector {

    /**
     * Read from PlayerSDK.fallbackMode once, when the selector is constructed; after that only
     * setMode changes it.
     */
    private int mode = PlayerSDK.fallbackMode;

    public DecoderSelector() {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public MediaCodecInfo getDecoderInfo(String mimeType, String codecs, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> decoderInfos = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder);
        MediaCodecInfo result = null;
        if (decoderInfos != null && !decoderInfos.isEmpty()) {
            // Mode 1 needs a non-null codecs string, mode 0 ignores codecs, and any other mode
            // leaves result null. Example: with list [A, B] where only B supports the codecs, mode
            // 1 gives B and mode 0 gives A.
            if (mode == 1) {
                // Pick the first decoder that supports the requested codecs
                if (codecs != null) {
                    for (int i = 0; i < decoderInfos.size() && result == null; i++) {
                        if (decoderInfos.get(i).isCodecSupported(codecs)) {
                            result = decoderInfos.get(i);
                        }
                    }
                }
            } else if (mode == 0) {
                // Take the first decoder
                result = decoderInfos.get(0);
            }
        }

        // An empty or null list, no matching decoder, or an unhandled mode all return null after
        // this warning.
        if (result == null) {
            Logger.warn("MediaCodecSelector", "Not found codec for stream mimetype = " + mimeType + ", codecs = " + codecs + ", secure = " + requiresSecureDecoder);
        }
        return result;
    }

    @Override
    public MediaCodecInfo getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getPassthroughDecoderInfo();
    }
}
