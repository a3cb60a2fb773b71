/*
 * Turns a DrmTodayConfiguration into what a license request needs. addRequestHeaders fills a
 * caller-supplied header map, and createLicenseUriBuilder returns a Uri.Builder for the license
 * URL with identifying query parameters and a UTC timestamp from the shared formatter. The caller
 * owns both the map and the builder and may add more before sending.
 */
package com.branovex.android.drm;

import android.net.Uri;
import android.util.Base64;

import com.branovex.utils.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Utility class that creates the license URL and request meta data for the DRMtoday
 * service based upon the user configuration and context.
 */
public class DrmTodayUriFactory {

    /**
     * Set up in the static block below with a fixed US locale and UTC zone, producing year, month,
     * day, a literal T, hours, minutes, seconds, milliseconds and a literal Z.
     */
    public static final DateFormat dateFormat;


    /**
     * Adds the necessary meta data as headers for the DRMtoday license service.
     *
     * @param requestData Configuration data which is embedded within meta data
     */
    public static void addRequestHeaders(DrmTodayConfiguration requestData, Map<String, String> requestProperties) {
        // Build custom data
        String customData = requestData.buildCustomData();
        Logger.log("DrmTodayUriFactory", "DRMToday Custom data: " + customData);
        // NO_WRAP keeps the Base64 text on one line, since a line break would split the header
        // value.
        requestProperties.put("dt-custom-data", Base64.encodeToString(customData.getBytes(), Base64.NO_WRAP));

        if (requestData.authToken != null) {
            Logger.log("DrmTodayUriFactory", "Adding authToken to request properties");
            requestProperties.put("x-dt-auth-token", requestData.authToken);
        }

        // OMA and any other type get no Content-Type from here.
        if (requestData.drmType == DrmType.Playready) {
            Logger.log("DrmTodayUriFactory", "Setting content-type to text/xml");
            requestProperties.put("Content-Type", "text/xml");
        } else if (requestData.drmType == DrmType.Widevine) {
            Logger.log("DrmTodayUriFactory", "Setting content-type to application/octet-stream");
            requestProperties.put("Content-Type", "application/octet-stream");
        }

        if (requestData.drmType == DrmType.Playready) {
            Logger.log("DrmTodayUriFactory", "Setting SOAPAction for PlayReady request");
            requestProperties.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
        }
    }

    public static Uri.Builder createLicenseUriBuilder(DrmTodayConfiguration requestData) {
        // Delegates with the current time; createLicenseUriBuilderAt lets a caller supply the
        // timestamp instead.
        return createLicenseUriBuilderAt(requestData, currentDrmTime());
    }

    public static Uri.Builder createLicenseUriBuilderAt(DrmTodayConfiguration requestData, String drmTime) {
        if (requestData == null) {
            throw new NullPointerException("No DRMToday configuration specified");
        }
        // This checks url even for onboard configurations, whose base URL getLicenseUrl takes from
        // serverUrl.
        if (requestData.url == null) {
            throw new NullPointerException("No DRMToday URL specified in configuration");
        }

        Uri.Builder builder = Uri.parse(requestData.getLicenseUrl()).buildUpon();

        // Log request ID, session, user and time are always appended in this order; asset and
        // variant follow only when non-empty, so an empty asset ID adds nothing.
        builder.appendQueryParameter("logRequestId", requestData.logRequestId)
                .appendQueryParameter("sessionId", requestData.sessionId)
                .appendQueryParameter("userId", requestData.userId)
                .appendQueryParameter("drmTime", drmTime);

        if (requestData.assetId != null && !requestData.assetId.isEmpty()) {
            builder.appendQueryParameter("assetId", requestData.assetId);
        }
        if (requestData.variantId != null && !requestData.variantId.isEmpty()) {
            builder.appendQueryParameter("variantId", requestData.variantId);
        }

        return builder;
    }


    private static String currentDrmTime() {
        // current time, formatted in UTC
        Date now = new Date();
        now.setTime(System.currentTimeMillis());
        return dateFormat.format(now);
    }

    static {
        dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
