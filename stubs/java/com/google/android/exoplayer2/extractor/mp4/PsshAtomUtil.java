// Stand-in for ExoPlayer 2.8's PsshAtomUtil.
package com.google.android.exoplayer2.extractor.mp4;

import java.nio.ByteBuffer;
import java.util.UUID;

/** Builds and reads 'pssh' boxes (ISO/IEC 23001-7). */
public final class PsshAtomUtil {

    private static final int TYPE_PSSH = 0x70737368;

    private PsshAtomUtil() {
    }

    /** A version 0 pssh box for the given system carrying data. */
    public static byte[] buildPsshAtom(UUID systemId, byte[] data) {
        int dataLength = data == null ? 0 : data.length;
        ByteBuffer box = ByteBuffer.allocate(32 + dataLength);
        box.putInt(32 + dataLength);
        box.putInt(TYPE_PSSH);
        box.putInt(0); // version 0, no flags
        box.putLong(systemId.getMostSignificantBits());
        box.putLong(systemId.getLeastSignificantBits());
        box.putInt(dataLength);
        if (dataLength != 0) {
            box.put(data);
        }
        return box.array();
    }

    /** The data of a pssh box for the given system, or null if atom is not one. */
    public static byte[] parseSchemeSpecificData(byte[] atom, UUID uuid) {
        if (atom == null || atom.length < 32) {
            return null;
        }
        ByteBuffer box = ByteBuffer.wrap(atom);
        int size = box.getInt();
        if (size != atom.length || box.getInt() != TYPE_PSSH) {
            return null;
        }
        int version = box.getInt() >>> 24;
        if (version > 1) {
            return null;
        }
        UUID systemId = new UUID(box.getLong(), box.getLong());
        if (!systemId.equals(uuid)) {
            return null;
        }
        if (version == 1) {
            int keyIdCount = box.getInt();
            if (box.remaining() < keyIdCount * 16L + 4) {
                return null;
            }
            box.position(box.position() + keyIdCount * 16);
        }
        int dataSize = box.getInt();
        if (dataSize != box.remaining()) {
            return null;
        }
        byte[] data = new byte[dataSize];
        box.get(data);
        return data;
    }
}
