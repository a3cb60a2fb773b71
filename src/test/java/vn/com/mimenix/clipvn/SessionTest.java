/*
 * Checks how the account SDK keeps its session with the backend. An expired access token is
 * refreshed and the call is retried. A token that can't be refreshed is reported as -213. A
 * revoked token is reported as -102 and cleared. setUp logs an account in and registers a
 * token-expired listener, which copies the code and type into fields the tests assert on.
 * expireAccessToken edits that account's profile in the backend store so the server treats the
 * current token as expired.
 */
package vn.com.mimenix.clipvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;

/** The account SDK's session rules: refresh on -103 and retry, expiry (-213) and a revoked token (-102). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    SdkSession s;
    Store.Account a;
    /**
     * Stays 0 unless the SDK calls the expired listener. So 0 after the refresh test means the
     * host was never told.
     */
    int expiredCode;
    TypeRefreshToken expiredType;

    @Before
    public void setUp() {
        s = SdkSession.start();
        a = s.loggedIn("tester8", "secret123");
        // Registered before each test, so every expiry the SDK reports during it is captured.
        VegaIdSdkApi.setTokenExpiredListener((code, message, type) -> {
            expiredCode = code;
            expiredType = type;
        });
    }

    /** The access token's hour has passed on the server. */
    void expireAccessToken() {
        JsonObject profile = new JsonObject();
        // An expiry of 1 is far in the past, so the server refuses the account's current access
        // token as expired.
        profile.addProperty("access_expires", 1L);
        // Stored under "profiles", keyed by the account id as a string. It replaces any profile
        // the store already held for that account.
        s.store.data("vegaid").getAsJsonObject().getAsJsonObject("profiles").add(String.valueOf(a.id), profile);
    }

    @After
    public void end() {
        SdkSession.end();
    }

    @Test
    public void silentLoginRefreshesAnExpiredToken() {
        String old = a.accessToken;
        expireAccessToken();
        // Starts at 1, so the success code 0 can be told apart from no answer yet.
        int[] told = {1};
        VegaIdSdkApi.loginGame(true, (code, message, acc, type) -> told[0] = code);
        // Waits for success and a changed saved token. After that, the saved tokens and the
        // in-memory account must all match the backend's new ones.
        s.await(() -> told[0] == 0 && !old.equals(PrefsStore.getAccessToken(s.host)));
        assertEquals(a.accessToken, PrefsStore.getAccessToken(s.host));
        assertEquals(a.refreshToken, PrefsStore.getRefreshToken(s.host));
        assertEquals(a.accessToken, VegaSdkManager.getInstance().account.mAccess_Token);
        assertEquals(0, expiredCode);
    }

    @Test
    public void anExpiredSessionIsHandedToTheHost() {
        expireAccessToken();
        // The saved refresh token no longer matches the backend's, so the refresh fails and the
        // session counts as expired.
        a.refreshToken = "revoked";
        int[] told = {0};
        VegaIdSdkApi.loginGame(true, (code, message, acc, type) -> told[0] = code);
        // Waits for both the listener and the login callback, since each one must receive -213.
        s.await(() -> expiredCode != 0 && told[0] != 0);
        assertEquals(-213, expiredCode);
        assertEquals(-213, told[0]);
        assertEquals(TypeRefreshToken.VGSDK_EXP_AUTO_LOGIN, expiredType);
    }

    @Test
    public void aRevokedTokenIsDropped() {
        // The token is rejected outright without any expiry, so no refresh is tried. The SDK saves
        // an empty token and drops its account.
        a.accessToken = "revoked";
        int[] result = {1};
        VegaIdSdkApi.getBalance((code, message, total) -> result[0] = code);
        s.await(() -> result[0] != 1);
        assertEquals(-102, result[0]);
        assertEquals(-102, expiredCode);
        assertEquals("", PrefsStore.getAccessToken(s.host));
        assertNull(VegaSdkManager.getInstance().account);
    }

    @Test
    public void anEmailChangeIsResentAfterTheTokenIsRefreshed() {
        s.openAccountCentre((message, acc, act) -> { });
        String old = a.accessToken;
        expireAccessToken();
        // The email change is sent while the access token is expired. The SDK has to refresh the
        // token and then send the request again.
        s.click(R.id.relative_mail);
        s.await(() -> s.sdk.findViewById(R.id.btn_update_phone_continue) != null);
        s.type(R.id.et_phone_number, "teo@example.com");
        s.click(R.id.btn_update_phone_continue);
        // The code for the new address is pending only once the resent request reaches the
        // backend. That is also when the access token has changed.
        s.await(() -> s.store.pendingOtp("vegaid:new:teo@example.com") != null);
        assertNotEquals(old, a.accessToken);
        s.await(() -> s.sdk.findViewById(R.id.btn_confirm_complete) != null);
        // Types the code the backend is holding, so confirming updates the email both in the SDK
        // and on the backend account.
        s.type(R.id.et_otp, s.store.pendingOtp("vegaid:new:teo@example.com"));
        s.click(R.id.btn_confirm_complete);
        s.await(() -> "teo@example.com".equals(VegaSdkManager.getInstance().account.mEmail));
        assertEquals("teo@example.com", a.email);
    }
}
