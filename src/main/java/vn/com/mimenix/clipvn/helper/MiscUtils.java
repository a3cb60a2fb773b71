/*
 * Groups stateless helpers: an input check, masking of hosts, emails and other strings for
 * display, resource-driven feature flags, a device identifier with a Wi-Fi MAC fallback, and
 * number formatting. Only isRechargeWalletShown reads SdkManager's activity; isClipApp uses the
 * Context passed in.
 */
package vn.com.mimenix.clipvn.helper;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkManager;

public class MiscUtils {

    /**
     * Returns true when any character from the class appears. For example, a@b gives true and
     * john_doe gives false, because underscore, dot and space are not in the class. A null name
     * throws NullPointerException.
     */
    public static boolean hasSpecialChars(String userName) {

        Pattern pattern;
        Matcher matcher;

        String USERNAME_PATTERN = "[/,:<>!~@#$%^&()+=?()\"|!\\[#$-]";
        pattern = Pattern.compile(USERNAME_PATTERN);

        matcher = pattern.matcher(userName.subSequence(0, userName.length()));
        return matcher.find();
    }

    public static boolean isRechargeWalletShown() {
        Activity activity = SdkManager.getInstance().activity;
        // Needs SdkManager's activity to be set; a null activity throws here.
        boolean result = activity.getResources().getBoolean(R.bool.show_recharge_wallet);
        return result;
    }

    public static boolean isClipApp(Context context) {
        boolean isClipApp = false;

        if (context == null) {
            return false;
        }

        // Only the value 1 counts as the clip app; a null context gives false.
        int clipApp = context.getResources().getInteger(R.integer.clip_app);

        if (clipApp == 1) {
            isClipApp = true;
        }

        return isClipApp;
    }

    public static String maskHost(String host) {
        String username = "";
        char[] lettters = host.split("/")[2].toCharArray();
        for (int i = 0; i < lettters.length; i++) {
            if (i >= lettters.length - 2) {
                username += lettters[i];
            } else {
                username += "*";
            }
        }

        return "**/**/" + username;
    }

    public static String maskEmail(String email) {

        String username;
        String domain;

        if (email.isEmpty()) {
            return email;
        }

        try {
            String[] words = email.split("@");
            char[] lettters = words[0].toCharArray();
            if (lettters.length < 4) {
                return email;
            }

            username = "";
            domain = words[1];
            for (int i = 0; i < lettters.length; i++) {
                if (lettters.length >= 4) {
                    if (i < lettters.length - 3) {
                        username += "*";
                    } else {
                        username += lettters[i];
                    }
                }
            }

            email = username + "@" + domain;
        } catch (Exception e) {
            email = "*****@gmail.com";
        }

        return email;
    }

    public static String maskAllButLast(String data, int numberStar) {

        String result = "";
        char[] letters = data.toCharArray();
        for (int i = 0; i < letters.length; i++) {
            // Keeps numberStar + 1 trailing characters. For 123456789 and 3, the test i >= 5 keeps
            // 6789 and gives *****6789.
            if (i >= letters.length - numberStar - 1) {
                result += letters[i];
            } else {
                result += "*";
            }
        }

        return result;
    }

    public static String getDeviceId(Context context) {
        try {
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return deviceId;
        } catch (Exception ex) {
            // If reading ANDROID_ID throws, the Wi-Fi MAC address of wlan0 is returned instead.
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return getWifiMacAddress();
        }
    }

    public static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return "";

                StringBuilder buf = new StringBuilder();
                // Bytes are not zero-padded, so 0x0A prints as a, not 0a.
                for (byte aMac : mac)
                    buf.append(Integer.toHexString(aMac & 0xFF) + ":");

                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            Log.e("error mac", ex.toString());
        }
        // Reached when no wlan0 interface exists or enumeration throws. A wlan0 without a hardware
        // address returns an empty string instead.
        return "02:00:00:00:00:00";
    }

    public static String formatInteger(int value) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // US symbols keep the comma separator whatever the device locale, so 1234567 gives
        // 1,234,567.
        DecimalFormat formatter = new DecimalFormat("#,###,###", otherSymbols);

        return formatter.format(value);
    }

    public static String formatDouble(double value) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("#,###");
        // The pattern rounds to a whole number (half-even) before commas become dots, so 1234567.6
        // gives 1,234,568 and then 1.234.568.
        return decimalFormat.format(value).replaceAll(",", "\\.");
    }
}
