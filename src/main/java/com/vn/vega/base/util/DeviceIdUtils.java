package com.vn.vega.base.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent to the servers: the Android id of this device and user ("" when it has none).
 */
public class DeviceIdUtils {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
