/*
 * Computes a request signature by joining five values with "|" and keying an HMAC with the secret.
 * The result is always 64 hex characters, because each of the 32 digest bytes gives two.
 */
package vn.com.mimenix.cliptv.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signatures of the app's requests.
 */
public class HashUtils {

    /**
     * Signs the device check: HMAC-SHA256 with the app secret over
     * "deviceId|os|platform|version|key", as lowercase hex.
     */
    public static String signParams(String secret, String deviceId, String os, String platform, String version, String key) {
        // Java string concatenation turns a null argument into the text "null", so a missing
        // deviceId still signs without an exception.
        String data = deviceId + "|" + os + "|" + platform + "|" + version + "|" + key;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every failure is rethrown unchecked, including a null secret failing at getBytes, so
            // callers never have to handle checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
