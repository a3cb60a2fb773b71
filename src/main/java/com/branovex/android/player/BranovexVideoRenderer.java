/*
 * Customizes ExoPlayer's MediaCodec video renderer with SDK-wide switches read from PlayerSDK. On
 * each format change, canKeepCodec first sets the codec's adaptive flag from the fast-switching
 * mode. On devices matched at construction it then resets the decoder when the H.264 SPS of the
 * new format reports more reference frames than any seen before; otherwise it defers to the base
 * class. getCodecMaxValues can drop the maximum input size, getMediaFormat can ask the codec to
 * push blank buffers on shutdown, and shouldUseDummySurface follows the dummy surface mode.
 */
package com.branovex.android.player;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.PlayerSDK;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.NalUnitUtil;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

class BranovexVideoRenderer extends MediaCodecVideoRenderer {
    /**
     * Set once from the constructor and read by getMediaFormat each time a codec is configured.
     */
    private final boolean pushBlankBuffersOnShutdown;

    // Workaround: Track highest number of reference frames reported by the video format
    // from the init segment of a quality representation. If the number increases we reset
    // the decoder.
    private int maxReferenceFrames = -1;
    /**
     * Evaluated once when the renderer is created, from Build.DEVICE and Build.HARDWARE; the
     * reference-frame check also needs PlayerSDK.REFERENCE_FRAME_WORKAROUND to be on.
     */
    private boolean referenceFrameWorkaround = isDeviceNeedingWorkaround();

    BranovexVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFrameCountToNotify, boolean pushBlankBuffersOnShutdown) {
        super(context, mediaCodecSelector, allowedJoiningTimeMs, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, maxDroppedFrameCountToNotify);
        this.pushBlankBuffersOnShutdown = pushBlankBuffersOnShutdown;
    }

    /**
     * Compares the two device names case-insensitively and the hardware name after lowercasing, so
     * "QCOM" matches "qcom".
     */
    private boolean isDeviceNeedingWorkaround() {
        boolean hwalp7 = Build.DEVICE.equalsIgnoreCase("hwp7");
        boolean hwALEH = Build.DEVICE.equalsIgnoreCase("hwALE-H");
        boolean qualcomm = Build.HARDWARE.toLowerCase().equals("qcom") || Build.HARDWARE.toLowerCase().equals("qualcomm");
        return hwalp7 || hwALEH || qualcomm;
    }

    @Override
    protected int canKeepCodec(MediaCodec codec, MediaCodecInfo codecInfo, Format oldFormat, Format newFormat) {
        boolean canReuse = true;

        // Mode values other than 0, 1 and 2 leave canReuse true, the same result as modes 0 and 1.
        switch (PlayerSDK.fastSwitchingMode) {
            case 0:
                canReuse = true;
                break;
            case 1:
                Logger.info("VideoTrackRenderer", "Force enabled fast bitrate switching");
                canReuse = true;
                break;
            case 2:
                Logger.info("VideoTrackRenderer", "Force disabled fast bitrate switching");
                canReuse = false;
                break;
        }

        // Rebuilds the codec info only when its adaptive flag differs, so the base class decides
        // reuse with the flag the mode chose; for example, mode 2 on an adaptive decoder yields a
        // copy with adaptive false.
        if (canReuse != codecInfo.adaptive) {
            codecInfo = MediaCodecInfo.newInstance(
                    codecInfo.name,
                    codecInfo.mimeType,
                    codecInfo.capabilities,
                    canReuse,
                    codecInfo.secure);
        }
        if (PlayerSDK.REFERENCE_FRAME_WORKAROUND && referenceFrameWorkaround) {
            // Seeds the running maximum from the old format once; if the old format has no SPS the
            // value stays -1 and seeding is retried on the next call.
            if (maxReferenceFrames < 0) {
                maxReferenceFrames = getMaxReferenceFrames(oldFormat);
            }

            if (newFormat != null && oldFormat != null) {
                int nextMaxReferenceFrames = getMaxReferenceFrames(newFormat);
                // A negative count means no SPS was found in the new format, so the maximum is
                // left alone and the base class decides.
                if (nextMaxReferenceFrames >= 0) {
                    boolean increaseStd = (nextMaxReferenceFrames > maxReferenceFrames);
                    // The maximum never decreases: with 3 seen, a new 4 raises it to 4 and resets
                    // the decoder, and a later 3 keeps 4 and falls through to the base class.
                    maxReferenceFrames = Math.max(maxReferenceFrames, nextMaxReferenceFrames);
                    if (increaseStd) {
                        Logger.info("VideoTrackRenderer", "Number of reference frames increased to " + maxReferenceFrames + ". Resetting decoder!");
                        // 0 tells the base class the codec cannot be kept, so it is released and a
                        // new one is configured.
                        return 0;
                    }
                }
            }
        }
        return super.canKeepCodec(codec, codecInfo, oldFormat, newFormat);
    }

    @Override
    protected CodecMaxValues getCodecMaxValues(MediaCodecInfo codecInfo, Format format, Format[] streamFormats) throws MediaCodecUtil.DecoderQueryException {
        CodecMaxValues values = super.getCodecMaxValues(codecInfo, format, streamFormats);
        if (PlayerSDK.UNSET_MAX_INPUT_SIZE) {
            // Keep the maximum dimensions but leave the maximum input size unset.
            return new CodecMaxValues(values.width, values.height, -1);
        }
        return values;
    }

    @Override
    protected MediaFormat getMediaFormat(Format format, CodecMaxValues codecMaxValues, boolean deviceNeedsAutoFrcWorkaround,
                                         int tunnelingAudioSessionId) {
        MediaFormat result = super.getMediaFormat(format, codecMaxValues, deviceNeedsAutoFrcWorkaround, tunnelingAudioSessionId);
        // The push-blank-buffers key is only set from API 19 on; on older devices the flag has no
        // effect.
        if (pushBlankBuffersOnShutdown && Build.VERSION.SDK_INT >= 19) {
            result.setInteger("push-blank-buffers-on-shutdown", 1);
        }
        Logger.info("VideoTrackRenderer", "Media Format use to configure codec: " + result.toString());
        return result;
    }


    /**
     * Decides whether a dummy surface is used, following the SDK-wide dummy surface mode.
     * In mode 0 the decision is left to the super-implementation.
     */
    @Override
    protected boolean shouldUseDummySurface(MediaCodecInfo codecInfo) {
        switch (PlayerSDK.dummySurfaceMode) {
            case 0:
                // Make the decision based on the MediaCodec info
                return super.shouldUseDummySurface(codecInfo);
            case 2:
                return false;
            case 1:
                return true;
        }
        // Any mode value other than 0, 1 and 2 also selects a dummy surface.
        return true;
    }


    /**
     * Returns max_num_ref_frames from the first SPS NAL unit found across the initialization data
     * entries, or -1 when the format, its data or every entry lacks one.
     */
    private int getMaxReferenceFrames(Format format) {
        int max = -1;
        if (format != null && format.initializationData != null && format.initializationData.size() != 0) {
            for (byte[] initBytes : format.initializationData) {
                int offset = 0;
                int size = initBytes.length;
                // Scratch prefix-flag array that findNalUnit requires, created fresh for each
                // entry.
                boolean[] count = new boolean[3];
                while (true) {
                    offset = NalUnitUtil.findNalUnit(initBytes, offset, size, count);
                    // findNalUnit returns size when no further start code exists, which ends the
                    // scan of this entry.
                    if (offset == size) {
                        break;
                    }
                    int nalUnitType = NalUnitUtil.getNalUnitType(initBytes, offset);
                    // Type 7 is the H.264 sequence parameter set, which carries the reference
                    // frame count.
                    if (nalUnitType == 7) {
                        // offset points at the three-byte start code, so offset + 3 begins parsing
                        // at the NAL header byte.
                        NalUnitUtil.SpsData data = NalUnitUtil.parseSpsNalUnit(initBytes, offset + 3, size);
                        return data.maxNumRefFrames;
                    }
                    // Steps past the current start code so the next search does not find it again.
                    offset += 3;
                }
            }
        }
        return max;
    }
}
