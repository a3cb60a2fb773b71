/*
 * Checks Widevine licence handling. A key request built from the film arguments goes through a
 * DrmTodayCallback2 to the local backend, which refuses it. The refusal surfaces as a
 * DrmTodayException whose message and detail text are asserted. A second test feeds status codes,
 * bodies and headers straight to DrmTodayException.fromResponse and checks the messages it
 * derives.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branovex.android.SdkConsts;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmType;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Widevine licence requests to DRMtoday, built from the config the film screen passes; the licence server refuses. */
@RunWith(RobolectricTestRunner.class)
public class DrmTodayTest {
    @Test
    public void licenceRequestNamesTheViewerAndIsRefused() throws Exception {
        // The licence server is the local backend, so it is started before its port goes into the
        // server URL.
        Backend.start();
        String server = "http://127.0.0.1:" + Backend.PORT + "/drmtoday";
        DrmTodayConfiguration drm = new DrmTodayConfiguration.Builder(server, "42", "sessionId", "YOUR_MERCHANT_ID", "film-7", DrmType.Widevine).build();
        // through the player arguments and the config the controller opens
        PlayerConfig config = new PlayerConfig.Builder(Players.filmArgs(Players.url("manifest.mpd"), 0, true, drm)).build();
        PlayerController controller = new PlayerController(RuntimeEnvironment.getApplication());
        // The callback takes the interceptor lists held by a fresh controller, so the key request
        // passes through the same interceptors the controller would apply.
        DrmTodayCallback2 callback = new DrmTodayCallback2((DrmTodayConfiguration) config.drmConfiguration,
                controller.getRequestInterceptors(), controller.getResponseInterceptors());
        try {
            // Any normal return means a licence was granted and fails the test. Only a
            // DrmTodayException counts as the expected refusal.
            callback.executeKeyRequest(SdkConsts.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest("challenge".getBytes(), ""));
            fail("a licence was granted");
        } catch (DrmTodayException refused) {
            assertEquals("The license request could not be authorized", refused.getMessage());
            // The short message reports the authorisation failure. toString carries the server's
            // detail, which names the merchant, user, session and asset from the configuration
            // built above.
            assertTrue(refused.toString(), refused.toString().endsWith(
                    "No licence for merchant YOUR_MERCHANT_ID, user 42, session sessionId, asset film-7 (license-proxy-widevine/cenc)"));
        }
    }

    @Test
    public void refusalsMapToDrmTodayErrors() {
        Map<String, List<String>> headers = Collections.singletonMap("x-dt-error-message", Collections.singletonList("detail"));
        // Each status and body maps to a fixed message. A 403 about concurrent streams gives the
        // concurrent-sessions text, a 412 about a merchant gives merchant-not-found, and a 204
        // with no body gives content-not-found.
        assertEquals("Too many concurrent sessions", DrmTodayException.fromResponse(403, "Too many concurrent streams", null).getMessage());
        assertEquals("Merchant not found", DrmTodayException.fromResponse(412, "Could not find merchant", null).getMessage());
        assertEquals("The requested content could not be found", DrmTodayException.fromResponse(204, null, null).getMessage());
        // For an XML body, the errorMessage attribute becomes the message. toString appends the
        // x-dt-error-message header value after a colon.
        DrmTodayException xml = DrmTodayException.fromResponse(500, "<error errorMessage=\"Missing assetIds for user\"/>", headers);
        assertEquals("Missing assetIds for user", xml.getMessage());
        assertTrue(xml.toString().endsWith("Missing assetIds for user: detail"));
    }
}
