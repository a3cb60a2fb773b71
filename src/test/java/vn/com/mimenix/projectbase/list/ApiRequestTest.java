/*
 * These tests send POST requests through list.ApiRequest, with a ResponseTypeResolver, to the
 * local Backend and collect each callback into a shared list. Success and server-error answers
 * arrive through onResult2 as {success, item, response}. Transport failures arrive through onError
 * as {message}. result() waits for the oldest entry and takes it, so each call is paired with the
 * answer of the call before it. The last test hooks RequestManager.onSessionTimeout to count how
 * often an expired session is reported.
 */
package vn.com.mimenix.projectbase.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.R;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.network.ResponseCodes;

/** Requests through projectbase's list stack (list.ApiRequest over Volley) to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    Backend backend;
    Context context;
    Store.Account account;
    final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        backend = Backend.reset();
        context = RuntimeEnvironment.getApplication();
        account = backend.store.create();
        // The getbalance test expects this balance back as "total".
        account.vxu = 70;
    }

    String billingUrl() {
        return context.getString(vn.com.mimenix.clipvn.R.string.base_url_billing);
    }

    /** An object call as the SDK's requests make it: POST to ApplicationBase.baseUrl + endpoint. */
    void call(String base, String endpoint, String... params) {
        // The base URL is a static field, so every call sets it first. Otherwise a request would
        // go to whichever server the last call chose.
        ApplicationBase.baseUrl = base;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Parameters come in name/value pairs, and the LinkedHashMap keeps their order. For
        // example, ("mode", "client") becomes mode=client. An odd count makes params[i + 1] go out
        // of bounds.
        for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
        new ApiRequest(endpoint, new ResponseTypeResolver(), context, null).setMaxRetries(1).setParams(map)
                .execute(new ObjectCallback() {
                    @Override
                    public void onResult2(boolean success, ApiError item, ApiResponse msg) {
                        // A three-element entry marks a reply that was parsed. The tests read r[0]
                        // as success, r[1] as the item and r[2] as the ApiResponse.
                        results.add(new Object[]{success, item, msg});
                    }

                    @Override
                    public void onError(String error) {
                        // A one-element entry holds only the error text. The tests compare it with
                        // the connection-error string.
                        results.add(new Object[]{error});
                    }
                });
    }

    Object[] result() {
        // Fails if no callback arrives within 5000 ms. remove(0) takes answers in the order they
        // came.
        assertTrue(Screens.waitUntil(() -> !results.isEmpty(), 5000));
        return results.remove(0);
    }

    @Test
    public void executeDeliversTheParsedAnswer() throws Exception {
        call(billingUrl(), "billing/getbalance", "access_token", account.accessToken, "mode", "client");
        Object[] r = result();
        assertEquals(true, r[0]);
        assertNotNull(r[1]);
        ApiResponse msg = (ApiResponse) r[2];
        assertEquals(0, msg.code);
        // The response data is a JSON string, and its "total" holds the 70 Vxu set up above.
        assertEquals(70, new JSONObject(msg.data).getInt("total"));
    }

    @Test
    public void errorCodesAndBrokenAnswers() {
        // a server error code reaches the callback as a failure with its code and message
        call(billingUrl(), "billing/getbalance", "access_token", "stale");
        Object[] r = result();
        assertEquals(false, r[0]);
        assertNull(r[1]);
        assertEquals(-102, ((ApiResponse) r[2]).code);
        assertEquals("Access token is invalid or expired", ((ApiResponse) r[2]).message);

        // no envelope (no code) and an unknown path are both transport errors
        String failed = context.getString(R.string.have_error_when_connect_server);
        // This path answers without the code envelope. Like an unknown path, it is reported
        // through onError, not onResult2.
        call(billingUrl(), "momo/payapp");
        assertEquals(failed, result()[0]);
        call(billingUrl(), "no/such/call");
        assertEquals(failed, result()[0]);
    }

    @Test
    public void anExpiredSessionIsReportedOnceAndStillReachesTheCallback() {
        // The counter is a one-element array so the lambda can increment it.
        int[] timeouts = {0};
        RequestManager.onSessionTimeout = () -> timeouts[0]++;
        // The static flag is cleared first, so an expiry that was handled earlier cannot hide this
        // test's report.
        VolleyApiRequest.sessionTimeoutHandled = false;
        try {
            String clientKey = context.getString(vn.com.mimenix.clipvn.R.string.vegaid_client_key);
            String secret = context.getString(vn.com.mimenix.clipvn.R.string.vegaid_secret_key);
            String base = context.getString(vn.com.mimenix.clipvn.R.string.base_url_vegaid);
            // Two identical expired-session calls are made. Both must reach the callback, but the
            // hook must fire only once.
            for (int i = 0; i < 2; i++) {
                call(base, "authorize/refreshtoken", "client_key", clientKey,
                        "data", CryptoUtil.encrypt(secret, clientKey + "|gone|" + secret), "refresh_token", "gone");
                Object[] r = result();
                assertEquals(false, r[0]);
                assertEquals(ResponseCodes.sessionExpiredCode, ((ApiResponse) r[2]).code);
            }
            // One report after two expiries shows that sessionTimeoutHandled holds back the second
            // one.
            assertEquals(1, timeouts[0]);
        } finally {
            // The static hook is cleared so that it does not count timeouts in other tests.
            RequestManager.onSessionTimeout = null;
        }
    }
}
