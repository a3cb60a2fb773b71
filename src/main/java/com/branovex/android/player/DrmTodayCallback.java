/*
 * Performs the PlayReady license and provisioning HTTP exchanges for the media DRM layer. For a
 * license, the URI comes from the configuration plus a fixed proxy path, and the headers also come
 * from the configuration. For provisioning, the URI and body come from the request itself. In both
 * cases every request interceptor edits one shared DataSpecModifier before sending, and each
 * response interceptor receives the previous one's NetworkResponse, so list order is the order of
 * effect.
 */
package com.branovex.android.player;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;

import com.branovex.android.drm.DrmHttpClient;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmTodayUriFactory;
import com.branovex.android.network.DataSpecModifier;
import com.branovex.android.network.NetworkResponse;
import com.branovex.android.network.RequestInterceptor;
import com.branovex.android.network.ResponseInterceptor;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sends license and provisioning requests through DrmHttpClient. The configured interceptors may
 * rewrite each request and response. Requires JELLY_BEAN_MR2 or later.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class DrmTodayCallback implements MediaDrmCallback {

  private final DrmTodayConfiguration drmConfig;
  /**
   * Either list may be null, which skips that interception stage entirely.
   */
  private final List<RequestInterceptor> requestInterceptors;
  private final List<ResponseInterceptor> responseInterceptors;

  public DrmTodayCallback(DrmTodayConfiguration drmConfig, List<RequestInterceptor> requestInterceptors, List<ResponseInterceptor> responseInterceptors) {
    this.drmConfig = drmConfig;
    this.requestInterceptors = requestInterceptors;
    this.responseInterceptors = responseInterceptors;
  }

  @Override
  public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
    byte[] signedChallenge;
    final Uri.Builder licenseUriBuilder = DrmTodayUriFactory.createLicenseUriBuilder(drmConfig);
    // Append the PlayReady license proxy path
    licenseUriBuilder.appendEncodedPath("license-proxy-headerauth/drmtoday/RightsManager.asmx");
    Uri uri = licenseUriBuilder.build();

    Map<String, String> headers = new HashMap<>();
    DrmTodayUriFactory.addRequestHeaders(drmConfig, headers);
    // The key request's challenge bytes become the request body unchanged unless an interceptor
    // replaces them.
    signedChallenge = request.getData();
    // Interceptors
    if (requestInterceptors != null) {
      // Type code 4 is used for license traffic here and 3 for provisioning below. All
      // interceptors mutate the same modifier, and the final data, headers and URI are read back
      // only after the loop.
      DataSpecModifier modifier = new DataSpecModifier(4, uri, headers, signedChallenge);
      for (RequestInterceptor requestInterceptor : requestInterceptors) {
        requestInterceptor.intercept(modifier);
      }
      signedChallenge = modifier.getData();
      headers = modifier.headers;
      uri = modifier.getUri();
    }
    Logger.info("PR-DRMTodayCallback", "Executing DRMToday request to : " + uri);
    try {
      Map<String, List<String>> responseHeaders = new HashMap<>();
      // responseHeaders is passed to the client as an output map and then handed to the response
      // interceptors.
      byte[] license = DrmHttpClient.executeRequest(uri.toString(), signedChallenge, headers, responseHeaders);
      // Interceptors
      if (responseInterceptors != null) {
        NetworkResponse response = new NetworkResponse(4, uri, responseHeaders,
            license);
        for (ResponseInterceptor it : responseInterceptors) {
          // Each interceptor returns the response the next one sees, so one may replace it
          // entirely.
          response = it.intercept(response);
        }
        license = response.getData();
      }
      return license;
    } catch (FileNotFoundException e) {
      throw new DrmTodayException("License Key not found", 3);
    } catch (IOException e) {
      throw new DrmTodayException("Error during license acquisition", 4, e);
    }
  }

  @Override
  public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception {
    try {
      byte[] body = request.getData();
      String rawUri = request.getDefaultUrl();
      // Headers stay null unless request interceptors run, because provisioning adds no configured
      // headers.
      Map<String, String> headers = null;
      // Interceptors
      if (requestInterceptors != null) {
        DataSpecModifier modifier = new DataSpecModifier(3, Uri.parse(rawUri), null, body);
        for (RequestInterceptor requestInterceptor : requestInterceptors) {
          requestInterceptor.intercept(modifier);
        }
        body = modifier.getData();
        headers = modifier.headers;
        // The edited URI is converted back to a string because the HTTP client takes a string URL.
        rawUri = modifier.getUri().toString();
      }

      Map<String, List<String>> responseHeaders = new HashMap<>();
      byte[] response = DrmHttpClient.executeRequest(rawUri, body, headers, responseHeaders);
      // Interceptors
      if (responseInterceptors != null) {
        NetworkResponse res = new NetworkResponse(3, Uri.parse(rawUri), responseHeaders, response);
        for (ResponseInterceptor it : responseInterceptors) {
          res = it.intercept(res);
        }
        response = res.getData();
      }
      return response;
    } catch (IOException e) {
      throw new DrmTodayException("Provisioning failed", 5, e);
    }
  }

}
