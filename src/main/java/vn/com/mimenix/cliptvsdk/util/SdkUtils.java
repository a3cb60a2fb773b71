package vn.com.mimenix.cliptvsdk.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import vn.com.mimenix.cliptvsdk.R;

/**
 * Request helpers of the login SDK: the encoding of the data field, the request signature, the
 * request time and phone checks.
 */
public class SdkUtils {

    /**
     * Base64 of the text's UTF-8 bytes: URL-safe for the data field (forTransport), standard for
     * the signature base.
     */
    public static String encode(Context context, String text, boolean forTransport) {
        int flags = Base64.NO_WRAP | (forTransport ? Base64.URL_SAFE : 0);
        return Base64.encodeToString((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), flags);
    }

    /**
     * SHA-256 (hex) of "clientKey|text|requestTime".
     */
    public static String sign(Context context, String text, String requestTime) {
        String base = context.getString(R.string.client_key) + "|" + text + "|" + requestTime;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(base.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signature of a salt request, made before any salt exists.
     */
    public static String signWithoutSalt(Context context, String text, String requestTime) {
        return sign(context, text, requestTime);
    }

    /**
     * The request time in seconds since the epoch.
     */
    public static String getRequestTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A Vietnamese mobile number: 0 or 84 (optionally +84) then 9 or 10 digits.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("(0|\\+?84)\\d{9,10}");
    }

    /**
     * The number with all but its last visible digits starred: ("0912345678", 2) gives
     * "********78".
     */
    public static String maskPhone(String phone, int visible) {
        if (phone == null) {
            return "";
        }
        int hidden = Math.max(0, phone.length() - visible);
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < hidden; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(hidden)).toString();
    }
}
