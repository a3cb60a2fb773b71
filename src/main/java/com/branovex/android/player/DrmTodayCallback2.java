/*
 * Performs the license and provisioning HTTP requests for a Widevine media DRM and turns each
 * license response into raw key bytes. executeKeyRequest builds or takes the URL and adds headers,
 * then lets request interceptors rewrite URI, headers and body. It sends through DrmHttpClient and
 * passes the reply through response interceptors, then reads the Date header, the supported key
 * IDs and the Base64 license from the JSON body. State kept between key requests is the tracking
 * token, which each response sets and the next request echoes, the key ID list read by getUuids,
 * and the last server date; reset clears the first two.
 */
package com.branovex.android.player;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.branovex.utils.Logger;
import com.branovex.android.drm.DrmHttpClient;
import com.branovex.android.drm.DrmResolver;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmTodayUriFactory;
import com.branovex.android.network.DataSpecModifier;
import com.branovex.android.network.NetworkResponse;
import com.branovex.android.network.RequestInterceptor;
import com.branovex.android.network.ResponseInterceptor;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class DrmTodayCallback2 implements ExtendedDrmCallback {
    /**
     * Parses the HTTP Date response header. SimpleDateFormat is not thread-safe, so the parse
     * below locks on it; Locale.US keeps day and month names in English whatever the device
     * locale.
     */
    public static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    private final DrmTodayConfiguration config;
    /**
     * Key IDs from the last license response's supported_tracks; null until one is parsed, emptied
     * by reset or by a failed parse.
     */
    private List<UUID> supportedKeyIds;
    private final List<RequestInterceptor> requestInterceptors;
    private final List<ResponseInterceptor> responseInterceptors;
    /**
     * Token received in a response header and echoed on the next key request; null until one
     * arrives and again after reset.
     */
    private String trackingToken;
    /**
     * Server Date of the last key response in epoch milliseconds, or -1 until a Date header
     * parses; getRequestTimeoutMs returns this value.
     */
    private long originDateMillis;

    DrmTodayCallback2(DrmTodayConfiguration drmConfig, List<RequestInterceptor> requestInterceptors, List<ResponseInterceptor> responseInterceptors) {
        this.config = drmConfig;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
        this.originDateMillis = -1;
    }

    /**
     * Takes the first header value; with several it logs a warning and still uses the first. A
     * missing header or an empty list leaves the previous token in place.
     */
    private void storeTrackingToken(HashMap<String, List<String>> responseHeaders) {
        final List<String> strings = responseHeaders.get("x-dt-csl-tracking-token");
        if (strings != null) {
            if (strings.size() > 1) {
                Logger.warn("DRMTodayCallback", "Found more than one tracking token in response header");
            }
            if (strings.size() >= 1) {
                trackingToken = strings.get(0);
                Logger.debug("DRMTodayCallback", "Extracted CSL Tracking token");
            }
        }

    }

    @Override
    public List<UUID> getUuids() {
        // Returns a copy so callers cannot change the stored list; null before any license
        // response listed tracks.
        return supportedKeyIds == null ? null : new ArrayList<>(supportedKeyIds);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        byte[] body;
        Map<String, String> requestProperties = null;
        String url = request.getDefaultUrl();

        // Only when the key request carries no URL is one built from the configuration, and only
        // then are the configuration's headers added; a request with its own URL goes out without
        // them.
        if (TextUtils.isEmpty(url)) {
            Uri.Builder uriBuilder = DrmTodayUriFactory.createLicenseUriBuilder(config);
            // Non-onboard configurations need the Widevine proxy path appended to the license base
            // URI.
            if (!config.onboard) {
                uriBuilder.appendEncodedPath("license-proxy-widevine/cenc/");
            }
            Uri uri = uriBuilder.build();
            url = uri.toString();
            requestProperties = new HashMap<>();
            DrmTodayUriFactory.addRequestHeaders(config, requestProperties);
        }
        Logger.info("DRMTodayCallback", "Executing DRMToday request to : " + url);
        // Echoes the token from the previous response, creating the header map if none was built
        // above.
        if (trackingToken != null) {
            Logger.debug("DRMTodayCallback", "Attaching CSL Tracking token");
            if (requestProperties == null) {
                requestProperties = new HashMap<>();
            }
            requestProperties.put("x-dt-csl-tracking-token", trackingToken);
        }
        final byte[] data = request.getData();
        final HashMap<String, List<String>> responseHeaders = new HashMap<>();
        // All interceptors share one modifier, so each sees the changes made before it; the final
        // URI, headers and data are read back after the loop. Without interceptors the license
        // challenge is sent unchanged.
        if (requestInterceptors != null) {
            DataSpecModifier modifier = new DataSpecModifier(4, Uri.parse(url), requestProperties, data);
            for (RequestInterceptor interceptor : requestInterceptors) {
                interceptor.intercept(modifier);
            }
            body = modifier.getData();
            url = modifier.getUri().toString();
            requestProperties = modifier.headers;
        } else {
            body = data;
        }
        try {
            body = DrmHttpClient.executeRequest(url, body, requestProperties, responseHeaders);

            // Each response interceptor receives the response returned by the previous one, and
            // the last one's data becomes the body parsed below.
            if (responseInterceptors != null) {
                NetworkResponse response = new NetworkResponse(4, Uri.parse(url), responseHeaders, body);
                for (ResponseInterceptor interceptor : responseInterceptors) {
                    response = interceptor.intercept(response);
                }
                body = response.getData();
            }


        } catch (FileNotFoundException e) {
            // Caught ahead of the IOException handler, which would otherwise take this subclass
            // too; it becomes error code 3.
            throw new DrmTodayException("License Key not found", 3);
        } catch (IOException e) {
            // A DrmTodayException carried as the cause is rethrown as is, so its own code
            // survives; any other I/O failure is wrapped.
            Throwable cause = e.getCause();
            if (cause != null && cause instanceof DrmTodayException) {
                throw (DrmTodayException) cause;
            } else {
                throw new DrmTodayException("Error during license acquisition", 4, e);
            }
        }
        // Get origin time
        {
            // A missing or unparsable Date header only logs and keeps the earlier
            // originDateMillis.
            final List<String> origicDateArray = responseHeaders.get("Date");
            if (origicDateArray != null && origicDateArray.size() > 0) {
                final String dateString = origicDateArray.get(0);
                try {
                    synchronized (HTTP_DATE_FORMAT) {
                        originDateMillis = HTTP_DATE_FORMAT.parse(dateString).getTime();
                    }
                } catch (ParseException e) {
                    Logger.warn("DRMTodayCallback","Could not parse origin Date: " + e);
                }
            }
        }

        String licenseData;
        try {
            // supported_tracks is optional because parseLicenseTracks swallows its own errors, but
            // a body that is not JSON or lacks the license string ends in a DrmTodayException.
            JSONObject jsonResponse = new JSONObject(new String(body));
            parseLicenseTracks(jsonResponse);

            licenseData = jsonResponse.getString("license");

        } catch (JSONException e) {
            Logger.error("DRMTodayCallback", "Error while parsing DRMToday response: " + new String(body), e);
            throw new DrmTodayException("Error while parsing response", 0, e);
        }


        // Stored only after the body parsed, so a failed response never replaces the token.
        storeTrackingToken(responseHeaders);
        // The license field is Base64 text; flag 0 is Base64.DEFAULT, and the decoded bytes are
        // what the DRM receives.
        return Base64.decode(licenseData, 0);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
        // The signed provisioning request is appended as a query parameter to the default URL,
        // which must already hold a query string for this to form one. Body and headers stay null
        // unless an interceptor sets them.
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
        try {
            Logger.info("DRMTodayCallback", "Executing DRMToday Provisioning request to : " + url);
            Map<String, String> headers = null;

            byte[] body = null;

            if (requestInterceptors != null) {
                DataSpecModifier modifier = new DataSpecModifier(3, Uri.parse(url), null, null);
                for (RequestInterceptor interceptor : requestInterceptors) {
                    interceptor.intercept(modifier);
                }
                body = modifier.getData();
                url = modifier.getUri().toString();
                headers = modifier.headers;
            }

            final HashMap<String, List<String>> responseHeaders = new HashMap<>();
            byte[] result = DrmHttpClient.executeRequest(url, body, headers, responseHeaders);

            if (responseInterceptors != null) {
                NetworkResponse responseModifier = new NetworkResponse(3, Uri.parse(url), responseHeaders, result);
                for (ResponseInterceptor interceptor : responseInterceptors) {
                    responseModifier = interceptor.intercept(responseModifier);
                }
                result = responseModifier.getData();
            }
            // Returned as received, after any response interceptors; unlike key responses it is
            // not parsed.
            return result;
        } catch (IOException e) {
            // Only IOExceptions are wrapped, with code 5; other exceptions pass through unchanged.
            throw new DrmTodayException("Provisioning failed", 5, e);
        }
    }

    @Override
    public void reset() {
        // Keeps originDateMillis; once a key list existed, getUuids returns an empty list after
        // reset rather than null.
        trackingToken = null;
        if (supportedKeyIds != null) {
            supportedKeyIds.clear();
        }
    }

    private void parseLicenseTracks(JSONObject jsonResponse) {
        try {
            JSONArray tracks = jsonResponse.getJSONArray("supported_tracks");
            // A fresh list replaces the old one only after supported_tracks was found; if the
            // array is missing, the old list survives until the catch clears it.
            supportedKeyIds = new ArrayList<>();
            for (int i = 0; i < tracks.length(); i++) {
                JSONObject track = tracks.getJSONObject(i);
                UUID keyId = DrmResolver.parseKeyId(track.getString("key_id"));
                Logger.info("DRMTodayCallback", "Found license support for KID: " + keyId + " [" + track.getString("type") + "]");
                supportedKeyIds.add(keyId);
            }
        } catch (Exception e) {
            // Any malformed entry empties the list rather than leaving a partial one. Example:
            // three tracks with the second lacking key_id leave an empty list, not just the first
            // ID.
            if (supportedKeyIds != null) {
                supportedKeyIds.clear();
            }
            Logger.warn("DRMTodayCallback", "Unable to extract supported track KID(s) from response. Skipping.");
        }
    }

    @Override
    public long getRequestTimeoutMs() {
        return originDateMillis;
    }
}
