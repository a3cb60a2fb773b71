/*
 * Saves login results as strings in one private SharedPreferences file, one key per value. Each
 * public saver goes through save, which writes with apply. The file name and keys are public
 * constants, so other code can reach the same entries.
 */
package vn.com.mimenix.cliptvsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login result kept on the device: tokens, phone and the account JSON.
 */
public class TokenStorage {
    public static final String PREFS = "cliptvsdk_login";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_ACCOUNT_DATA = "account_data";
    public static final String KEY_ACCOUNT_RESPONSE = "account_response";

    /**
     * Each call opens its own editor, so saving several values makes separate writes, and a later
     * save of a key replaces the earlier value.
     */
    private static void save(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Nothing checks the token, so whatever the caller passes is stored as is.
     */
    public static void saveAccessToken(Context context, String token) {
        save(context, KEY_ACCESS_TOKEN, token);
    }

    public static void saveRefreshToken(Context context, String token) {
        save(context, KEY_REFRESH_TOKEN, token);
    }

    public static void savePhone(Context context, String phone) {
        save(context, KEY_PHONE, phone);
    }

    /**
     * The account JSON (the answer's data).
     */
    public static void saveAccountData(Context context, String json) {
        save(context, KEY_ACCOUNT_DATA, json);
    }

    /**
     * The whole answer ({code, message, data}) as JSON.
     */
    public static void saveAccountResponse(Context context, String json) {
        save(context, KEY_ACCOUNT_RESPONSE, json);
    }
}
