/*
 * Reads and writes app state in four SharedPreferences files. SAVE_DATA_INAPP holds purchase data:
 * order, product, account, billing signature and data, plus the result Intent as a URI with its
 * request and result codes. SAVE_DATA_CONFIRM_INAPP holds a second set of purchase data under the
 * same key names. The refresh token file holds tokens, account JSON, login type and a floating
 * position. The save info device remember file holds the username and the MD5 password string.
 * Each writer commits synchronously with commit(). Writers without a Context parameter use
 * SdkManager's activity and do nothing when it is null.
 */
package vn.com.mimenix.clipvn.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.net.URISyntaxException;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.object.AccountPassObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

public class PrefsStore {


    /**
     * Rebuilds the Intent stored by saveInAppResult. A null context, the empty string that
     * saveInAppResult writes for a null Intent, or a malformed URI each give null.
     */
    public static Intent getInAppIntent(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_INAPP", Context.MODE_PRIVATE);

        String data = preferences.getString("DATA_INTENT", "");

        Intent intent = null;

        if (!data.isEmpty()) {
            try {
                // Intent.getIntent parses the URI form that Intent.toURI produced.
                intent = Intent.getIntent(data);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    public static void saveRefreshToken(Context context, String value) {
        // The file and the key are both named refresh token. saveTokens writes the same key, so
        // whichever call runs later wins.
        SharedPreferences preferences = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("refresh token", value);
        editor.commit();
    }

    /**
     * SharedPreferences files are app-wide by name, so the Context-based getters below see these
     * values through any Context of the app.
     */
    public static void saveInAppData(String orderId, String productId, String accountName, String accountId) {
        ContextWrapper contextWrapper = SdkManager.getInstance().activity;
        if (contextWrapper == null) {
            return;
        }

        SharedPreferences preferences = contextWrapper.getSharedPreferences("SAVE_DATA_INAPP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DATA_ORDERID", orderId);
        editor.putString("DATA_PRODUCT_ID", productId);
        editor.putString("DATA_ACCOUNT_NAME", accountName);
        editor.putString("DATA_ACCOUNT_ID", accountId);
        editor.commit();
    }

    /**
     * Returns the account parsed with Gson from the JSON saved by saveAccountInformation, or null
     * when nothing is saved. Malformed JSON makes Gson throw, and nothing here catches it.
     */
    public static VegaIDAccountObject getSavedAccountInfo(Context context) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token", Context.MODE_PRIVATE);

        String accountInfoJson = refreshPref.getString("save account information", "");

        if (!accountInfoJson.isEmpty()) {
            final Gson gson = new Gson();

            return gson.fromJson(accountInfoJson, VegaIDAccountObject.class);
        }

        return null;
    }

    /**
     * Uses its own keys in SAVE_DATA_INAPP, so it leaves the order and product values from
     * saveInAppData intact.
     */
    public static void saveInAppBilling(String signature, String billingData) {
        ContextWrapper contextWrapper = SdkManager.getInstance().activity;
        if (contextWrapper == null) {
            return;
        }

        SharedPreferences preferences = contextWrapper.getSharedPreferences("SAVE_DATA_INAPP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DATA_SIGNATURE_BILLING", signature);
        editor.putString("DATA_DATA_BILLING", billingData);
        editor.commit();
    }

    /**
     * A null Intent is stored as an empty string rather than removed, which getInAppIntent reads
     * back as null. The request and result codes are written in the same commit.
     */
    public static void saveInAppResult(int requestCode, int resultCode, Intent data) {
        ContextWrapper contextWrapper = SdkManager.getInstance().activity;
        if (contextWrapper == null) {
            return;
        }

        SharedPreferences preferences = contextWrapper.getSharedPreferences("SAVE_DATA_INAPP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (data == null) {
            editor.putString("DATA_INTENT", "");
        } else {
            String uri = data.toURI();
            editor.putString("DATA_INTENT", uri);
        }

        editor.putInt("DATA_REQUEST_CODE", requestCode);
        editor.putInt("DATA_RESULT_CODE", resultCode);
        editor.commit();
    }


    /**
     * Each in-app getter returns an empty string for a null context or a missing key.
     */
    public static String getInAppOrderId(Context context) {
        if (context == null) {
            return "";
        }

        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_ORDERID", "");
    }

    public static String getInAppProductId(Context context) {
        if (context == null) {
            return "";
        }

        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_PRODUCT_ID", "");
    }

    public static String getInAppAccountId(Context context) {
        if (context == null) {
            return "";
        }

        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_INAPP",Context.MODE_PRIVATE);
        return preferences.getString("DATA_ACCOUNT_ID", "");
    }

    /**
     * The position lives in the refresh token file; getFloatingX and getFloatingY return 0 until
     * this runs.
     */
    public static void saveFloatingPosition(Context context, float x, float y) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putFloat("save floating x", x);
        prefsEditor.putFloat("save floating y", y);
        prefsEditor.commit();
    }

    /**
     * The value must be JSON that Gson can map to VegaIDAccountObject, because getSavedAccountInfo
     * parses it that way.
     */
    public static void saveAccountInformation(Context context, String value) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putString("save account information", value);
        prefsEditor.commit();
    }

    public static void saveLoginType(Context context, int type) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putInt("save login type", type);
        prefsEditor.commit();
    }

    /**
     * Returns 0 when no login type has been saved.
     */
    public static int getLoginType(Context context) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token", Context.MODE_PRIVATE);
        return refreshPref.getInt("save login type", 0);
    }

    /**
     * Stores only the access token; a null account throws NullPointerException.
     */
    public static void saveAccessToken(Context context, VegaIDAccountObject account) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putString("access token", account.mAccess_Token);
        prefsEditor.commit();
    }

    /**
     * Returns an empty string when no token is saved, and also after clearAccessToken, since
     * putting null removes the key.
     */
    public static String getAccessToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);


        String accessToken = "";
        if (preferences != null) {
            accessToken = preferences.getString("access token", "");
        }

        return accessToken;
    }

    /**
     * Both tokens are written in one commit so they change together; userID is not stored.
     */
    public static void saveTokens(Context context, AccountPassObject accountPass, String userID) {
        SharedPreferences refreshPref = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putString("access token", accountPass.mAccess_Token);
        prefsEditor.putString("refresh token", accountPass.mRefresh_Token);
        prefsEditor.commit();
    }

    /**
     * Goes to the save info device remember file, not the token file; userID is not stored.
     */
    public static void savePasswordMd5(Context context, String passMd5, String userID) {
        SharedPreferences refreshPref = context.getSharedPreferences("save info device remember", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putString("password md5", passMd5);
        prefsEditor.commit();
    }

    public static void saveUsername(Context context, String username) {
        SharedPreferences refreshPref = context.getSharedPreferences("save info device remember", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putString("save data username", username);
        prefsEditor.commit();
    }


    public static String getRefreshToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);

        String refreshToken = preferences.getString("refresh token", "");

        return refreshToken;
    }

    /**
     * Overwrites the value with an empty string instead of removing it, so getSavedPasswordMd5
     * returns an empty string either way.
     */
    public static void clearSavedPassword(Context context) {
        SharedPreferences refreshPref = context.getSharedPreferences("save info device remember", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = refreshPref.edit();
        prefsEditor.putString("password md5", "");
        prefsEditor.commit();
    }

    public static String getSavedPasswordMd5(Context context) {
        SharedPreferences refreshPref = context.getSharedPreferences("save info device remember", Context.MODE_PRIVATE);
        return refreshPref.getString("password md5", "");
    }

    public static String getSavedUsername(Context context) {
        SharedPreferences refreshPref = context.getSharedPreferences("save info device remember", Context.MODE_PRIVATE);
        return refreshPref.getString("save data username", "");
    }

    /**
     * Putting null acts like remove, so getAccessToken then returns its empty default. Failures
     * such as a null context are logged, not thrown.
     */
    public static void clearAccessToken(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("refresh token",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("access token", null);
            editor.commit();
        } catch (Exception ex) {
            Log.e("remove accesstoken", ex.toString());
        }
    }


    public static float getFloatingX(Context contextWrapper) {
        SharedPreferences refreshPref = contextWrapper.getSharedPreferences("refresh token",Context.MODE_PRIVATE);
        return refreshPref.getFloat("save floating x", 0.0f);
    }

    public static float getFloatingY(Context contextWrapper) {
        SharedPreferences refreshPref = contextWrapper.getSharedPreferences("refresh token",Context.MODE_PRIVATE);
        return refreshPref.getFloat("save floating y", 0.0f);
    }

    /**
     * The confirm getters read SAVE_DATA_CONFIRM_INAPP, which reuses the in-app key names in a
     * separate file, so saveInAppData and saveConfirmInAppData never overwrite each other. A null
     * context or a missing key gives an empty string.
     */
    public static String getConfirmOrderId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_CONFIRM_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_ORDERID", "");
    }

    public static String getConfirmProductId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_CONFIRM_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_PRODUCT_ID", "");
    }

    public static String getConfirmAccountName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_CONFIRM_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_ACCOUNT_NAME", "");
    }

    public static String getConfirmSignature(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_CONFIRM_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_SIGNATURE_BILLING", "");
    }

    public static String getConfirmBillingData(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = context.getSharedPreferences("SAVE_DATA_CONFIRM_INAPP", Context.MODE_PRIVATE);
        return preferences.getString("DATA_DATA_BILLING", "");
    }

    /**
     * Writes all five confirmation values in one commit, so readers see them together. Nothing is
     * saved when SdkManager has no activity.
     */
    public static void saveConfirmInAppData(String orderId, String productId, String accountName, String signature, String billingData) {
        ContextWrapper contextWrapper = SdkManager.getInstance().activity;
        if (contextWrapper == null) {
            return;
        }

        SharedPreferences preferences = contextWrapper.getSharedPreferences("SAVE_DATA_CONFIRM_INAPP",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("DATA_ORDERID", orderId);
        editor.putString("DATA_PRODUCT_ID", productId);
        editor.putString("DATA_ACCOUNT_NAME", accountName);
        editor.putString("DATA_SIGNATURE_BILLING", signature);
        editor.putString("DATA_DATA_BILLING", billingData);
        editor.commit();
    }
}
