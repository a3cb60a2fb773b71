package com.branovex.android.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.util.Base64;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves DRM types against what the device supports and converts key ids and DRM headers
 * between Widevine and PlayReady.
 */
public final class DrmResolver {

    private static final Charset UTF_16LE = Charset.forName("UTF-16LE");
    private static final Pattern PLAYREADY_KID = Pattern.compile("<KID>([^<]+)</KID>");
    private static final Pattern PLAYREADY_KID_VALUE = Pattern.compile("<KID[^>]*\\sVALUE=\"([^\"]+)\"");

    private DrmResolver() {
    }

    /**
     * Widevine and PlayReady depend on the device's MediaDrm, OMA on a registered OMA plugin.
     * BestAvailable is supported if any of them is.
     */
    public static boolean isSupported(DrmType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case Widevine:
                return isSchemeSupported(SdkConsts.WIDEVINE_UUID);
            case Playready:
                return isSchemeSupported(SdkConsts.PLAY_READY_UUID);
            case Oma:
                return PlayerSDK.isDrmListenerRegistered(DrmType.Oma);
            default:
                return isSupported(DrmType.Widevine) || isSupported(DrmType.Playready) || isSupported(DrmType.Oma);
        }
    }

    private static boolean isSchemeSupported(UUID uuid) {
        try {
            return MediaDrm.isCryptoSchemeSupported(uuid);
        } catch (Throwable e) {
            Logger.warn("DrmResolver", "Unable to query DRM scheme " + uuid + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Turns BestAvailable into the first supported system of Widevine, PlayReady and OMA;
     * Widevine when none is. Other types are returned as they are.
     */
    public static DrmType resolve(DrmType type) {
        if (type != DrmType.BestAvailable) {
            return type;
        }
        for (DrmType candidate : new DrmType[]{DrmType.Widevine, DrmType.Playready, DrmType.Oma}) {
            if (isSupported(candidate)) {
                return candidate;
            }
        }
        return DrmType.Widevine;
    }

    public static DrmType resolveDrmType(DrmType type) {
        return resolve(type == null ? DrmType.BestAvailable : type);
    }

    /**
     * Without a fallback, the resolved primary type is its own fallback.
     */
    public static DrmType resolveFallbackDrmType(DrmType resolvedType, DrmType fallback) {
        return fallback == null ? resolvedType : resolve(fallback);
    }

    /**
     * @return the security level of the DRM system, or null if it is not known
     */
    public static SecurityLevel getSecurityLevel(DrmType type) {
        UUID uuid;
        if (resolve(type) == DrmType.Widevine) {
            uuid = SdkConsts.WIDEVINE_UUID;
        } else if (resolve(type) == DrmType.Playready) {
            uuid = SdkConsts.PLAY_READY_UUID;
        } else {
            return null;
        }
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(uuid);
            String level = mediaDrm.getPropertyString("securityLevel");
            if ("L1".equals(level)) {
                return SecurityLevel.SECURE_MEDIA_PATH;
            } else if ("L2".equals(level)) {
                return SecurityLevel.ROOT_OF_TRUST;
            } else if ("L3".equals(level)) {
                return SecurityLevel.SOFTWARE;
            }
            return null;
        } catch (Throwable e) {
            return null;
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
    }

    public static MediaDrmWrapper createMediaDrm(UUID uuid) throws UnsupportedSchemeException, UnsupportedDrmException {
        if (!isSchemeSupported(uuid)) {
            throw new UnsupportedSchemeException("DRM scheme not supported: " + uuid);
        }
        return MediaDrmWrapper.forUuid(uuid);
    }

    /**
     * @return the scheme specific data of a PSSH box for the uuid, or null if the data is no such
     * box
     */
    public static byte[] getPsshData(UUID uuid, byte[] data) {
        return PsshAtomUtil.parseSchemeSpecificData(data, uuid);
    }

    /**
     * Reads 16 bytes as a big endian UUID; shorter input is padded with zeros.
     */
    public static UUID toUuid(byte[] data) {
        byte[] bytes = new byte[16];
        System.arraycopy(data, 0, bytes, 0, Math.min(16, data.length));
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    private static byte[] toBytes(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    /**
     * Parses a key id given as UUID string, as 32 hex digits or as Base64 of 16 bytes.
     */
    public static UUID parseKeyId(String keyId) {
        String value = keyId.trim();
        if (value.length() == 36 && value.charAt(8) == '-') {
            return UUID.fromString(value);
        }
        if (value.matches("[0-9a-fA-F]{32}")) {
            return new UUID(Long.parseUnsignedLong(value.substring(0, 16), 16), Long.parseUnsignedLong(value.substring(16), 16));
        }
        byte[] bytes = Base64.decode(value, Base64.DEFAULT);
        if (bytes.length != 16) {
            throw new IllegalArgumentException("Invalid key id: " + keyId);
        }
        return toUuid(bytes);
    }

    /**
     * @return the first key id (field 2) of a Widevine CENC header, or null if it has none
     */
    public static UUID getWidevineKeyId(byte[] header) {
        int position = 0;
        while (position < header.length) {
            int tag = header[position++] & 0xFF;
            int wireType = tag & 0x07;
            if (wireType == 0) {
                while (position < header.length && (header[position++] & 0x80) != 0) {
                    // skip the varint
                }
            } else if (wireType == 2) {
                int length = 0;
                int shift = 0;
                int b;
                do {
                    if (position >= header.length) {
                        return null;
                    }
                    b = header[position++] & 0xFF;
                    length |= (b & 0x7F) << shift;
                    shift += 7;
                } while ((b & 0x80) != 0);
                if ((tag >> 3) == 2 && length == 16 && position + 16 <= header.length) {
                    byte[] keyId = new byte[16];
                    System.arraycopy(header, position, keyId, 0, 16);
                    return toUuid(keyId);
                }
                position += length;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds a Widevine CENC header (algorithm AESCTR, key id, provider).
     */
    public static byte[] createWidevineHeader(UUID keyId, String provider) {
        byte[] providerBytes = provider.getBytes(Charset.forName("UTF-8"));
        ByteBuffer buffer = ByteBuffer.allocate(2 + 18 + 2 + providerBytes.length);
        buffer.put((byte) 0x08).put((byte) 0x01);
        buffer.put((byte) 0x12).put((byte) 16).put(toBytes(keyId));
        buffer.put((byte) 0x1A).put((byte) providerBytes.length).put(providerBytes);
        return buffer.array();
    }

    /**
     * @return the key id of the first WRM header record of a PlayReady object, or null
     */
    public static UUID getPlayReadyKeyId(byte[] playReadyObject) {
        String xml = getPlayReadyHeaderXml(playReadyObject);
        if (xml == null) {
            return null;
        }
        // Header version 4.0 holds the key id as element text, later versions as VALUE attribute.
        Matcher matcher = PLAYREADY_KID.matcher(xml);
        if (!matcher.find()) {
            matcher = PLAYREADY_KID_VALUE.matcher(xml);
            if (!matcher.find()) {
                return null;
            }
        }
        byte[] guid = Base64.decode(matcher.group(1).trim(), Base64.DEFAULT);
        return guid.length == 16 ? toUuid(swapGuidBytes(guid)) : null;
    }

    private static String getPlayReadyHeaderXml(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            buffer.getInt();
            int records = buffer.getShort() & 0xFFFF;
            for (int i = 0; i < records; i++) {
                int type = buffer.getShort() & 0xFFFF;
                int length = buffer.getShort() & 0xFFFF;
                byte[] record = new byte[length];
                buffer.get(record);
                if (type == 1) {
                    return new String(record, UTF_16LE);
                }
            }
        } catch (RuntimeException e) {
            Logger.warn("DrmResolver", "Invalid PlayReady object: " + e.getMessage());
        }
        return null;
    }

    /**
     * Builds a PlayReady object with a WRM header for the key id of a Widevine header.
     *
     * @return the PlayReady object, or null if the Widevine header has no key id
     */
    public static byte[] createPlayReadyHeader(byte[] widevineHeader, String licenseUrl) {
        UUID keyId = getWidevineKeyId(widevineHeader);
        if (keyId == null) {
            return null;
        }
        String kid = Base64.encodeToString(swapGuidBytes(toBytes(keyId)), Base64.NO_WRAP);
        String xml = "<WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\">"
                + "<DATA><PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO>"
                + "<KID>" + kid + "</KID>"
                + (licenseUrl != null ? "<LA_URL>" + licenseUrl + "</LA_URL>" : "")
                + "</DATA></WRMHEADER>";
        byte[] record = xml.getBytes(UTF_16LE);
        int length = 4 + 2 + 2 + 2 + record.length;
        return ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(length)
                .putShort((short) 1)
                .putShort((short) 1)
                .putShort((short) record.length)
                .put(record)
                .array();
    }

    /**
     * Converts between the GUID byte order of PlayReady (first three groups little endian) and the
     * big endian UUID order.
     */
    private static byte[] swapGuidBytes(byte[] guid) {
        byte[] swapped = guid.clone();
        swapped[0] = guid[3];
        swapped[1] = guid[2];
        swapped[2] = guid[1];
        swapped[3] = guid[0];
        swapped[4] = guid[5];
        swapped[5] = guid[4];
        swapped[6] = guid[7];
        swapped[7] = guid[6];
        return swapped;
    }
}
