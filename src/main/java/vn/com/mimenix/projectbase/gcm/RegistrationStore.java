package vn.com.mimenix.projectbase.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stores the push registration id in SharedPreferences, tied to the app versionCode it was saved
 * under.
 */
public class RegistrationStore {

    /**
     * Gets the current app version.
     */
    public static int getAppVersionCode(Context ctx) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed, so this is surfaced as an unchecked exception.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    public static SharedPreferences getPreferences(Context context) {
        // The file is named after the Application subclass, so every context of the app reads the
        // same preferences.
        return context.getSharedPreferences(context.getApplicationContext().getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Gets the current registration id for application on GCM service, if there is one.
     *
     * @return registration id, or empty string if none is stored or the app version changed.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            Log.i("GCM Vega", "Registration not found.");
            return "";
        }
        // A registration saved under another app version is not returned
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            Log.i("GCM Vega", "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration id and app versionCode in the
     * application's {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration id
     */
    public static void saveRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getPreferences(context);
        int appVersion = getAppVersionCode(context);
        Log.i("GCM Vega", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        // Both keys go in one synchronous commit, so a saved id is never read back against a stale
        // version.
        editor.commit();
    }
}
