package com.branovex.android.hd;

import com.branovex.android.drm.DrmConfiguration;

/**
 * Decides whether HD video may be played for a DRM configuration. The filter is a set of flags,
 * one for each case in which HD is allowed.
 */
public final class HDSupportChecker {

    /**
     * HD is allowed for content without DRM.
     */
    public static final int ALLOW_CLEAR = 2;
    /**
     * HD is allowed with a DRM of level SECURE_MEDIA_PATH.
     */
    public static final int ALLOW_SECURE_MEDIA_PATH = 4;
    /**
     * HD is allowed with a DRM of level ROOT_OF_TRUST.
     */
    public static final int ALLOW_ROOT_OF_TRUST = 8;
    /**
     * HD is allowed with a DRM of level SOFTWARE.
     */
    public static final int ALLOW_SOFTWARE = 16;

    public static final int ALLOW_ALL = ALLOW_CLEAR | ALLOW_SECURE_MEDIA_PATH | ALLOW_ROOT_OF_TRUST | ALLOW_SOFTWARE;

    private HDSupportChecker() {
    }

    public static boolean isSupported(int filter, DrmConfiguration drmConfiguration) {
        if (drmConfiguration == null) {
            return (filter & ALLOW_CLEAR) != 0;
        }
        switch (drmConfiguration.getSecurityLevel()) {
            case SECURE_MEDIA_PATH:
                return (filter & ALLOW_SECURE_MEDIA_PATH) != 0;
            case ROOT_OF_TRUST:
                return (filter & ALLOW_ROOT_OF_TRUST) != 0;
            default:
                return (filter & ALLOW_SOFTWARE) != 0;
        }
    }
}
