package com.vn.vega.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a text's UTF-8 bytes. encodeBase64 is URL- and file-name-safe (it names cache files).
 */
public class Base64Util {
    public static String encodeBase64(String text) {
        return encodeBase64WithFlags(text, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encodeBase64WithFlags(String text, int flags) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), flags);
    }
}
