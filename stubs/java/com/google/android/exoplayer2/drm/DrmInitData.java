// Stand-in for ExoPlayer 2.8's DrmInitData.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.UUID;

/** The DRM data of a piece of media: one SchemeData per DRM scheme. */
public final class DrmInitData {

    /** The initialization data of one DRM scheme. */
    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof SchemeData)) {
                return false;
            }
            SchemeData other = (SchemeData) obj;
            return Util.areEqual(uuid, other.uuid) && Util.areEqual(mimeType, other.mimeType)
                    && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            return 31 * (31 * (uuid == null ? 0 : uuid.hashCode()) + (mimeType == null ? 0 : mimeType.hashCode()))
                    + Arrays.hashCode(data);
        }
    }

    /** The protection scheme ("cenc", "cbcs"...), or null. */
    public final String schemeType;
    private final SchemeData[] schemeDatas;

    public DrmInitData(String schemeType, SchemeData... schemeDatas) {
        this.schemeType = schemeType;
        // The array is kept as passed, unlike ExoPlayer, which copies and sorts it; equals here
        // therefore depends on order.
        this.schemeDatas = schemeDatas;
    }

    /** The data for the given scheme, or null. */
    public SchemeData get(UUID uuid) {
        for (SchemeData schemeData : schemeDatas) {
            // Only an exact UUID matches here; in ExoPlayer, scheme data with the nil UUID matches
            // any scheme.
            if (uuid.equals(schemeData.uuid)) {
                return schemeData;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DrmInitData)) {
            return false;
        }
        DrmInitData other = (DrmInitData) obj;
        return Util.areEqual(schemeType, other.schemeType) && Arrays.equals(schemeDatas, other.schemeDatas);
    }

    @Override
    public int hashCode() {
        return 31 * (schemeType == null ? 0 : schemeType.hashCode()) + Arrays.hashCode(schemeDatas);
    }
}
