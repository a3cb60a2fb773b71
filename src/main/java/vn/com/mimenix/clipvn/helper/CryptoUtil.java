/*
 * Static helpers that build the parts of a signed account request: encryption under the shared
 * secret, MD5 hex hashes, random hex nonces, timestamps in seconds, a hashed device id, the first
 * non-loopback IPv4 address, JPEG images in Base64, and email and phone checks. The only shared
 * state is the one SecureRandom, used by encrypt and by generateNonce. The overloads without a key
 * read VegaSdkManager.secretKey at each call, and getDeviceId without a context reads the
 * manager's activity, so the manager must be set up before either is called.
 */
package vn.com.mimenix.clipvn.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vn.com.mimenix.clipvn.VegaSdkManager;

/**
 * Request signing and encoding of the account API. The data and sign fields are
 * "clientKey|fields|...|secretKey" encrypted with the secret key (AES-256-CBC, key = SHA-256 of
 * the secret, random IV before the cipher text, URL-safe Base64 without padding), so the server
 * reads them back with the same key; hash is the MD5 hex digest (passwords, one-way signs).
 * Several callers name the same operation differently; those names delegate to one method.
 */
public class CryptoUtil {
    /**
     * One generator supplies both the IVs in encrypt and the nonces in generateNonce.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String key, String text) {
        try {
            // A fresh 16-byte IV, AES's block size, is drawn on every call, so encrypting the same
            // text twice gives different output. The reader takes the IV from the first 16 bytes.
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            // SHA-256 always yields 32 bytes, so the cipher is AES-256 whatever the secret's
            // length. String.valueOf turns a null key into the text "null" instead of throwing.
            byte[] k = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
            // PKCS5 padding rounds the UTF-8 length up to the next multiple of 16, always adding
            // at least one byte: 20 bytes become 32, and 16 bytes also become 32.
            byte[] enc = cipher.doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            // With a 20-byte text the output is 16 IV bytes followed by 32 cipher bytes, 48 bytes
            // in all.
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            // The URL-safe alphabet uses - and _ in place of + and /. The 48 bytes of the example
            // encode to exactly 64 characters, with no padding and no line breaks.
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            // Any cryptographic failure becomes an unchecked exception, so callers never receive
            // null.
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return encrypt(VegaSdkManager.secretKey, text);
    }

    /**
     * Same reversible encryption as encrypt; the result decrypts with the key.
     */
    public static String sign(String key, String text) {
        return encrypt(key, text);
    }

    public static String sign(String text) {
        return encrypt(VegaSdkManager.secretKey, text);
    }

    public static String signPayload(String key, String text) {
        return encrypt(key, text);
    }

    public static String signData(String key, String text) {
        return encrypt(key, text);
    }

    public static String encode(String text) {
        return encrypt(VegaSdkManager.secretKey, text);
    }

    public static String hash(String text) {
        try {
            // MD5 gives 16 bytes, so the result is always 32 lowercase hex characters.
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking gives a value from 0 to 255, and %02x prints it as two digits: -1 prints
                // "ff" and 10 prints "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hash(String text) {
        return hash(text);
    }

    // A random value that makes each signed text unique.
    public static String generateNonce() {
        // Clearing the sign bit keeps the value between 0 and 2^63-1. toHexString drops leading
        // zeros, so the length varies from 1 to 16 digits; 255 gives "ff".
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    public static String getNonce() {
        return generateNonce();
    }

    /**
     * Each call draws a new nonce, so two calls return different values.
     */
    public static String getClientInfo() {
        return generateNonce();
    }

    public static String getDeviceInfo() {
        return generateNonce();
    }

    public static String getPayloadField() {
        return generateNonce();
    }

    public static String getSignKey() {
        return generateNonce();
    }

    public static String getSignSalt() {
        return generateNonce();
    }

    public static String getSalt() {
        return generateNonce();
    }

    // The request time: seconds since the epoch.
    public static String getTimestamp() {
        // Integer division drops the milliseconds: 12345 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getCurrentTime() {
        return getTimestamp();
    }

    public static String currentTimestamp() {
        return getTimestamp();
    }

    public static String currentTime() {
        return getTimestamp();
    }

    public static String getRequestTime() {
        return getTimestamp();
    }

    public static String generateRequestTime() {
        return getTimestamp();
    }

    public static String createRequestTime() {
        return getTimestamp();
    }

    /**
     * Returns the same seconds string as getTimestamp.
     */
    public static String getUserId() {
        return getTimestamp();
    }

    public static String createTransactionId() {
        return getTimestamp();
    }

    // The device: a hash of the Android id and the model.
    public static String getDeviceId(Context context) {
        // The Android id and the model are joined with "|" and hashed to 32 hex characters. The
        // value stays the same while both inputs are unchanged.
        return hash(MiscUtils.getDeviceId(context) + "|" + Build.MODEL);
    }

    public static String getDeviceId() {
        return getDeviceId(VegaSdkManager.getInstance().activity);
    }

    public static String getKey(Context context) {
        return getDeviceId(context);
    }

    public static String getIdentifier(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceKey(Context context) {
        return getDeviceId(context);
    }

    public static String hashDevice(Context context) {
        return getDeviceId(context);
    }

    public static String hashDeviceId(Context context) {
        return getDeviceId(context);
    }

    public static String fingerprint(Context context) {
        return getDeviceId(context);
    }

    public static String getClientIp() {
        try {
            // The first non-loopback IPv4 address wins, in the order the interfaces are
            // enumerated. IPv6 addresses are skipped.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, or when no address matches.
        return "127.0.0.1";
    }

    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90, then standard Base64 with no line breaks. Unlike encrypt, this keeps
        // the padding and the + and / alphabet.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static boolean isEmpty(String text) {
        // True for null and for a text of length zero.
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    // A Vietnamese mobile number: 0 or 84 then 9 or 10 digits.
    public static boolean isPhone(String text) {
        // A "+" is also accepted before 84, and the whole text must match. "0912345678" and
        // "+84912345678" pass; a number written with spaces or dashes fails.
        return text != null && text.matches("^(\\+?84|0)\\d{9,10}$");
    }

    public static boolean isPhoneNumber(String text) {
        return isPhone(text);
    }

    public static boolean isValidPhone(String text) {
        return isPhone(text);
    }

    // The confirm screen verifies an email when this matches, else a phone number.
    public static boolean matches(String text) {
        // Null fails here, so a null text falls to the phone branch.
        return isEmail(text);
    }
}
