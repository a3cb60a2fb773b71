package com.branovex.android.player;

import com.branovex.utils.Logger;

import java.math.BigInteger;
import java.nio.ByteBuffer;

/**
 * Holds a DRM key set id plus timing metadata in a versioned byte layout; a bare key set id is
 * still accepted when read.
 */
public class DrmKeyStorage {
    /**
     * The exact identifier for a key collection.
     */
    public final byte[] keySetId;
    /** optional server time in milliseconds that is on the same "timeDomain" as the local system millis */
    public final long serverToLocalOffsetMs;
    /** optional value for calculating if a stored key is not valid anymore (played to long on the DRM module) */
    public final long keyValidUntilMs;
    /** optional value used for calculating if a stored key is not valid anymore (played to long on the DRM module) */
    public final long syncLocalTime;
    /** optional value used for calculating if a stored key is not valid anymore (played to long on the DRM module) */
    public final long syncElapsedTime;
    /** future flags */
    public final byte flags;

    public DrmKeyStorage(byte[] keySetId, long serverToLocalOffsetMs, long keyValidUntilMs, long syncLocalTime, long syncElapsedTime, byte flags) {
        this.keySetId = keySetId;
        this.serverToLocalOffsetMs = serverToLocalOffsetMs;
        this.keyValidUntilMs = keyValidUntilMs;
        this.syncLocalTime = syncLocalTime;
        this.syncElapsedTime = syncElapsedTime;
        this.flags = flags;
    }

    public byte[] toBytes() {
        // Big-endian layout: magic, id length, id, version, four longs, one flag byte, so 45 bytes
        // plus the id; a 16-byte id gives 61 bytes.
        return ByteBuffer.allocate(4 + 4 + keySetId.length + 4 + 8 + 8 + 8 + 8 + 1)
            .putInt(0xCA571AB5) // magic
            .putInt(keySetId.length)
            .put(keySetId)
            .putInt(1) // version
            .putLong(serverToLocalOffsetMs)
            .putLong(keyValidUntilMs)
            .putLong(syncLocalTime)
            .putLong(syncElapsedTime)
            .put(flags)
            .array();
    }

    @Override
    public String toString() {
        // Leading zero bytes of the id and leading zero bits of the flags are not printed.
        return "DrmKeyStorage{" +
            "keySetId=" + new BigInteger(1, keySetId).toString(16) +
            ", serverToLocalOffsetMs=" + serverToLocalOffsetMs +
            ", keyValidUntilMs=" + keyValidUntilMs +
            ", syncLocalTime=" + syncLocalTime +
            ", syncElapsedTime=" + syncElapsedTime +
            ", flags=" + new BigInteger(1, new byte[]{flags}).toString(2) +
            '}';
    }

    public DrmKeyStorage(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int magic = buffer.getInt();
        int keysetLength = buffer.getInt();
        // The layout is recognized only if the magic matches and the declared length accounts for
        // every byte exactly; anything else takes the legacy branch.
        boolean isAtLeast51 = (magic == 0xCA571AB5) && (keysetLength + 4 + 4 + 4 + 8 + 8 + 8 + 8 + 1 == bytes.length);
        if (isAtLeast51) {
            keySetId = new byte[keysetLength];
            buffer.get(keySetId);
            int version = buffer.getInt();
            // Versions above 1 throw instead of falling back to legacy.
            if (version <= 1) {
                serverToLocalOffsetMs = buffer.getLong();
                keyValidUntilMs = buffer.getLong();
                syncLocalTime = buffer.getLong();
                syncElapsedTime = buffer.getLong();
                flags = buffer.get();
            } else {
                throw new IllegalArgumentException("Unexpected version: " + version);
            }
        } else {
            // old legacy storage version without metadata fields, just keySetId
            Logger.w("DrmKeyStorage", "Magic not found or length not matching, assuming old format");
            // The whole input becomes the id; the timing values are set to -1.
            keySetId = bytes;
            serverToLocalOffsetMs = 0;
            keyValidUntilMs = -1;
            syncLocalTime = -1;
            syncElapsedTime = -1;
            flags = 0;
        }
    }
}
