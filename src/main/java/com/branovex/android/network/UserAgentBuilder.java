package com.branovex.android.network;

import android.os.Build;
import android.provider.Settings;

import com.branovex.android.PlayerSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * You can append additional information about platforms etc by using the register function.
 * This can be done like appending the
 * OS information with {@link UserAgentBuilder#registerExtra(String, String)}.
 */
public class UserAgentBuilder {

    public static boolean sanitizeUserAgent = true;
    /**
     * Shared by all builders; HashMap iteration order decides where the extras appear.
     */
    private static final Map<String, String> extras = new HashMap<>();

    /**
     * Registers a name and version pair that is appended to the user agent. A null version
     * removes a previously registered entry.
     *
     * @param name
     * @param version
     */
    public static void registerExtra(String name, String version) {
        if (name == null) {
            throw new NullPointerException("NULL key can not be registered");
        } else if (version != null) {
            extras.put(name, version);
        } else if (extras.containsKey(name)) {
            extras.remove(name);
        }
    }

    /**
     * Spaces become underscores and a trailing space separates parts, e.g. ("Model", "A B") gives
     * "Model/A_B ".
     */
    private String formatPart(String part, String value) {
        return part.replaceAll(" ", "_") + "/" + value.replaceAll(" ", "_") + " ";
    }

    private String getExoPlayerPart() {
        return formatPart("ExoPlayerLib", "2.8.0");
    }

    private String getModelPart() {
        return formatPart("Model", android.os.Build.MODEL);
    }

    private String getSdkPart() {
        return formatPart("branoVexAndroidSDK", "4.2.4");
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        builder.append(getModelPart());
        builder.append(getApiPart());
        builder.append(getExoPlayerPart());
        builder.append(getDevicePart());

        // Append the extras to the end
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            builder.append(formatPart(entry.getKey(), entry.getValue()));
        }

        // Example result: "branoVexAndroidSDK/4.2.4 (Model/X Api/28 ExoPlayerLib/2.8.0 Device/Y)".
        // The trim drops the last part's trailing space.
        String agent = getSdkPart() + "(" + builder.toString().trim() + ")";
        // Sanitizing removes every character outside printable ASCII, 0x20 to 0x7E.
        return sanitizeUserAgent ? agent.replaceAll("[^\\x20-\\x7E]", "") : agent;
    }

    private String getDevicePart() {
        try {
            // Any failure, such as no SDK context or a null id, gives "Device/UNAVAILABLE".
            return formatPart("Device", Settings.Secure.getString(PlayerSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable exception) {
            return formatPart("Device", "UNAVAILABLE");
        }
    }

    private String getApiPart() {
        return formatPart("Api", Integer.toString(android.os.Build.VERSION.SDK_INT));
    }
}
