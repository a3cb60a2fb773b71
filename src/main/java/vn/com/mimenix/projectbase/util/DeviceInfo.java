package vn.com.mimenix.projectbase.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The id of this device (its Android id).
 */
public class DeviceInfo {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
