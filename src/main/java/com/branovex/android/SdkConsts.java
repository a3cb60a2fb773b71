package com.branovex.android;

import android.graphics.Point;

import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.player.BufferConfiguration;
import com.branovex.android.player.LiveConfiguration;
import com.branovex.android.player.TrickplayConfiguration;

import java.util.UUID;

/**
 * Class containing SDK specific constants
 */
public class SdkConsts {

    /**
     * Size constant for a size with width and height = 0
     */
    public static final Point zeroSize = new Point();

    /**
     * Size constant for the maximum size
     */
    public static final Point maxSize = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);

    /**
     * Not final, unlike the other configurations, so the whole buffer configuration can be
     * replaced.
     */
    public static BufferConfiguration bufferConfiguration = new BufferConfiguration();

    public static final LiveConfiguration liveConfiguration = new LiveConfiguration();

    /**
     * A separate instance from PlayerSDK.networkConfiguration, so changes to one do not show in
     * the other.
     */
    public static final NetworkConfiguration networkConfiguration = new NetworkConfiguration();

    public static final TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration();

    /**
     * Accepts -1 through 3. Any other value throws IllegalArgumentException listing the allowed
     * constants.
     */
    public static void validateContentType(int contentType) {
        switch (contentType) {
            case -1:
            case 0:
            case 2:
            case 3:
            case 1:
                // Ok
                break;
            default:
                throw new IllegalArgumentException("Unknown content type: \'" +
                        contentType + "\'. " +
                        "Please use one of SdkConsts.CONTENT_TYPE_UNKNOWN, " +
                        "SdkConsts.CONTENT_TYPE_DASH, SdkConsts.CONTENT_TYPE_HLS, " +
                        "SdkConsts.CONTENT_TYPE_SMOOTHSTREAMING, or SdkConsts.CONTENT_TYPE_MP4");
        }
    }

    /**
     * reason is a bit mask, so several tags can appear. For example, 10 (8|2) gives "Reason [10]
     * [Blacklisted] [Exceed max pixels]". Bit 1 and bits above 16 add no tag.
     */
    public static String describeReason(int reason){
        String description = "Reason [" + reason + "]";
        if((reason & 2) == 2){
            description += " [Blacklisted]";
        }

        if((reason & 8) == 8){
            description += " [Exceed max pixels]";
        }

        if((reason & 4) == 4){
            description += " [HD not permitted]";
        }

        if((reason & 16) == 16){
            description += " [No codec]";
        }

        return description;
    }

    /**
     * Unknown types fall back to "Custom[n]" instead of throwing.
     */
    public static String getTrackTypeName(int trackType){
        switch (trackType){
            case 1: return "Audio";
            case 0: return "Video";
            case 2: return "Text";
            case 3: return "Other";
            case 4: return "Thumbnail";
        }

        return "Custom["+trackType+"]";
    }

    /**
     * Causes 3 and 4 share the name "Adaptive". Unknown values become "Custom[n]".
     */
    public static String getSwitchCauseName(int cause) {
        switch (cause) {
            case 1:
                return "Initial";

            case 2:
                return "Manual";

            case 3:
            case 4:
                return "Adaptive";

            case 0:
                return "Unspecified";
        }

        return "Custom[" + cause + "]";
    }

    /**
     * The SDK constant for {@link UUID} for Widevine
     */
    public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

    /**
     * The SDK constant for {@link UUID} for PlayReady
     */
    public static final UUID PLAY_READY_UUID = new UUID(-7348484286925749626L, -6083546864340672619L);

    /**
     * The DRM system tried first (Widevine) and the one whose headers can stand in for it
     * (PlayReady).
     */
    public static final UUID primaryDrmUuid = WIDEVINE_UUID;
    public static final UUID secondaryDrmUuid = PLAY_READY_UUID;

    /**
     * Values of the INTENT_VIDEO_SIZE_FILTER extra: no limit on the video size, or videos limited
     * to the size of the display.
     */
    public static final int VIDEO_SIZE_FILTER_NONE = 0;
    public static final int VIDEO_SIZE_FILTER_DISPLAY = 1;
}
