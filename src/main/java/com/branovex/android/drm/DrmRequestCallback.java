/*
 * Performs the HTTP exchanges an ExoPlayer DRM session needs: license key requests and device
 * provisioning requests. Each request starts from the DRM's own URL or the configured fallback and
 * gets type-specific headers. It then passes through every RequestInterceptor, which may rewrite
 * URI, headers and body, and is sent with DrmHttpClient.executeRequest. The reply passes through
 * every ResponseInterceptor in list order. For DrmType.Widevine license replies that no
 * interceptor replaced, the body is read as JSON and its base64 license field is decoded before
 * being returned.
 */
package com.branovex.android.drm;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.branovex.android.network.DataSpecModifier;
import com.branovex.android.network.NetworkResponse;
import com.branovex.android.network.RequestInterceptor;
import com.branovex.android.network.ResponseInterceptor;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DrmRequestCallback implements MediaDrmCallback {

    private final DrmConfiguration drmConfiguration;
    /**
     * Either interceptor list may be null, which skips that interception stage entirely.
     */
    private final List<RequestInterceptor> requestInterceptors;
    private final List<ResponseInterceptor> responseInterceptors;

    public DrmRequestCallback(final DrmConfiguration drmConfiguration,
                              final List<RequestInterceptor> requestInterceptors,
                              final List<ResponseInterceptor> responseInterceptors) {
        this.drmConfiguration = drmConfiguration;
        this.requestInterceptors = requestInterceptors;
        this.responseInterceptors = responseInterceptors;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, final ExoMediaDrm.KeyRequest request) throws Exception {
        String url = request.getDefaultUrl();
        // The URL carried by the key request wins; drmConfiguration.url is used only when that URL
        // is null or empty.
        if (TextUtils.isEmpty(url)) {
            url = drmConfiguration.url;
        }
        Logger.info("DrmCallback", "Executing DRM request to : " + url);
        Map<String, String> headers = new HashMap<>();

        final DrmType drmType = drmConfiguration.drmType;
        // DRM types other than the two named here get no Content-Type, leaving it to extras or
        // interceptors.
        if (drmType == DrmType.Playready) {
            headers.put("Content-Type", "text/xml");
            headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
        } else if (drmType == DrmType.Widevine) {
            headers.put("Content-Type", "application/octet-stream");
        }
        // Set additionalHeaders
        Bundle extras = drmConfiguration.extras;
        if (extras != null) {
            Set<String> keys = extras.keySet();
            // Extras are added after the type headers, so an extra with the same key, such as
            // Content-Type, replaces them; each value is sent as its toString().
            for (String key : keys) {
                final Object obj = drmConfiguration.extras.get(key);
                if (obj != null) {
                    headers.put(key, obj.toString());
                }
            }
        }
        Uri uri = Uri.parse(url);
        byte[] data = request.getData();
        if (requestInterceptors != null) {
            // All interceptors share one modifier and run in list order, so each sees the changes
            // made by those before it; the results are read back only after all have run.
            DataSpecModifier modifier = new DataSpecModifier(4, uri, headers, data);
            for (final RequestInterceptor requestInterceptor : requestInterceptors) {
                requestInterceptor.intercept(modifier);
            }
            data = modifier.getData();
            headers = modifier.headers;
            uri = modifier.getUri();
        }
        Map<String, List<String>> responseHeaders = new HashMap<>();
        byte[] networkResponse = DrmHttpClient.executeRequest(uri.toString(), data, headers, responseHeaders);
        byte[] response = networkResponse;
        if (responseInterceptors != null) {
            // The response is reported with the URL as first resolved, not with any URI the
            // request interceptors produced.
            NetworkResponse r = new NetworkResponse(3, Uri.parse(url), responseHeaders, networkResponse);
            for (ResponseInterceptor i : responseInterceptors) {
                // Each interceptor receives the previous one's result, so the last one decides
                // which body is returned.
                r = i.intercept(r);
            }
            response = r.getData();
        }

        // The JSON license is only unwrapped when no interceptor replaced the response body
        if (drmConfiguration.drmType == DrmType.Widevine) {
            if (response != null) {
                // Decoded with the platform default charset.
                String responseStr = new String(response);
                // This is a reference comparison, so an interceptor that returns the same array
                // instance still counts as unchanged.
                if (response == networkResponse) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(responseStr);
                        String license = jsonObj.getString("license");
                        response = Base64.decode(license, Base64.DEFAULT);
                    } catch (JSONException e) {
                        Logger.error("DrmCallback", "DRM response is not in JSON format!");
                    }
                }
            }
        }

        return response;
    }


    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
        // No headers are set here; only an interceptor can supply them.
        Map<String, String> headers = null;
        String url = request.getDefaultUrl();
        if (drmConfiguration.drmType == DrmType.Widevine) {
            // For this type the provisioning payload travels in the query string, appended after
            // '&' as signedRequest, and the body below is null; other types send the payload as
            // the body.
            url = url + "&signedRequest=" + new String(request.getData());
        }
        byte[] data = (drmConfiguration.drmType == DrmType.Widevine) ? null : request.getData();
        if (requestInterceptors != null) {
            DataSpecModifier modifier = new DataSpecModifier(3, Uri.parse(url), headers, data);
            for (final RequestInterceptor requestInterceptor : requestInterceptors) {
                requestInterceptor.intercept(modifier);
            }
            data = modifier.getData();
            headers = modifier.headers;
            url = modifier.getUri().toString();
        }
        Map<String, List<String>> responseHeaders = new HashMap<>();
        byte[] response = DrmHttpClient.executeRequest(url, data, headers, responseHeaders);
        if (responseInterceptors != null) {
            NetworkResponse r = new NetworkResponse(3, Uri.parse(url), responseHeaders, response);
            for (ResponseInterceptor i : responseInterceptors) {
                r = i.intercept(r);
            }
            response = r.getData();
        }
        return response;
    }
}
