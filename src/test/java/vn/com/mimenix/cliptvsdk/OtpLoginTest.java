/*
 * Drives the phone-and-code login two ways: through the SDK login screen and through the headless
 * AuthRequests calls. Both run against the Backend whose store can be asked for the code pending
 * for a phone. Screen tests hand a recording AccountCallback to the screen through
 * TempObjectStore, fill a field and press continue, then read what the callback recorded. Headless
 * tests pass their own lambdas to requestOtp and verifyOtp. Every test then checks the results
 * list, the token preferences and the AccountSession.
 */
package vn.com.mimenix.cliptvsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptvsdk.activity.SDKHomeActivity;
import vn.com.mimenix.cliptvsdk.auth2.AuthRequests;
import vn.com.mimenix.cliptvsdk.callback.AccountCallback;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.cliptvsdk.util.TempObjectStore;
import vn.com.mimenix.cliptvsdk.util.TokenStorage;

/** The phone + OTP login of the login SDK: its screen and the headless calls. */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {
    /**
     * The valid number used throughout: ten digits starting with 0, unlike "12345", which tests
     * use as a badly formed number.
     */
    static final String PHONE = "0912345678";
    /**
     * Its store lets a test read the code sent to a phone, so the real code can be typed without
     * an SMS.
     */
    Backend backend;
    Context context;
    /**
     * Each entry holds one callback's arguments in order: code, message and, for account
     * callbacks, the account. The requestOtp callback adds only two elements, so array length
     * tells the two kinds apart.
     */
    final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Called before every test, so each test reads codes and accounts from the store of the
        // Backend that reset returns.
        backend = Backend.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * The preferences named by TokenStorage.PREFS, where a successful login is expected to leave
     * the access token, refresh token, phone and raw account response.
     */
    SharedPreferences saved() {
        return context.getSharedPreferences(TokenStorage.PREFS, Context.MODE_PRIVATE);
    }

    /** The login screen as a host opens it: the callback handed over under "passing callback". */
    SDKHomeActivity openLoginScreen() {
        // Stored before launching, since the screen is expected to find its callback under this
        // key; every result it reports is appended to results.
        TempObjectStore.getInstance().put("passing callback",
                (AccountCallback) (code, message, account) -> results.add(new Object[]{code, message, account}));
        // The "show screen" extra selects which screen SDKHomeActivity shows, here the login
        // screen.
        Intent intent = new Intent(context, SDKHomeActivity.class).putExtra("show screen", "login screen");
        SDKHomeActivity screen = Screens.launch(SDKHomeActivity.class, intent);
        Screens.settle(50);
        return screen;
    }

    /**
     * Fills the given field and then presses continue, so one call both types and submits; the
     * same continue button serves both the phone step and the code step.
     */
    static void type(SDKHomeActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.btn_continue).performClick();
    }

    void waitForResult() {
        // Fails the test if no callback arrives within 5000 ms, rather than letting results.get(0)
        // fail on an empty list.
        assertTrue(Screens.waitUntil(() -> !results.isEmpty(), 5000));
    }

    @After
    public void close() {
        // Closes every screen launched through Screens so one left open by a failed assertion does
        // not carry into the next test.
        Screens.closeAll();
    }

    @Test
    public void loginScreenSendsCodeAndLogsIn() {
        SDKHomeActivity screen = openLoginScreen();
        type(screen, R.id.et_register_phone, PHONE);
        // The code field appears only once the phone step succeeded, so after this wait a code is
        // pending for PHONE.
        assertTrue(Screens.waitUntil(() -> screen.findViewById(R.id.et_otp) != null, 5000));
        String otp = backend.store.pendingOtp(PHONE);

        type(screen, R.id.et_otp, otp);
        waitForResult();
        assertEquals(0, results.get(0)[0]);
        SDKAccountObject account = (SDKAccountObject) results.get(0)[2];
        assertEquals(PHONE, account.phone);
        // The saved access token must equal the one the backend stored for this phone's account,
        // not just any non-null value.
        assertEquals(backend.store.byPhone(PHONE).accessToken, saved().getString(TokenStorage.KEY_ACCESS_TOKEN, null));
        assertEquals(account.mRefreshToken, saved().getString(TokenStorage.KEY_REFRESH_TOKEN, null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginScreenShowsTheErrorOfAWrongCodeAndStaysOpen() {
        SDKHomeActivity screen = openLoginScreen();
        type(screen, R.id.et_register_phone, PHONE);
        assertTrue(Screens.waitUntil(() -> screen.findViewById(R.id.et_otp) != null, 5000));

        // Any code other than the pending one is expected to fail with result code 3 and no
        // account.
        type(screen, R.id.et_otp, "000000x");
        waitForResult();
        assertEquals(3, results.get(0)[0]);
        assertNull(results.get(0)[2]);
        // The error is shown as a toast, while the screen stays open for another try and nothing
        // is saved.
        assertEquals("The code is not correct", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(saved().getString(TokenStorage.KEY_ACCESS_TOKEN, null));
    }

    @Test
    public void loginScreenRefusesABadPhoneWithoutCallingTheServer() {
        SDKHomeActivity screen = openLoginScreen();
        // An empty phone and "12345" are each refused on the device with their own string
        // resource.
        type(screen, R.id.et_register_phone, "");
        assertEquals(context.getString(R.string.phone_empty), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_register_phone, "12345");
        assertEquals(context.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());
        // Gives 300 ms for any request started by mistake to show up; afterwards neither the code
        // field nor a pending code may exist.
        Screens.settle(300);
        assertNull(screen.findViewById(R.id.et_otp));
        assertNull(backend.store.pendingOtp(PHONE));
    }

    @Test
    public void resentCodeReplacesTheFirstOne() {
        SDKHomeActivity screen = openLoginScreen();
        type(screen, R.id.et_register_phone, PHONE);
        assertTrue(Screens.waitUntil(() -> screen.findViewById(R.id.et_otp) != null, 5000));
        String first = backend.store.pendingOtp(PHONE);

        screen.findViewById(R.id.btn_resendotp).performClick();
        // Waits until resending replaced the pending code, so the first code is now stale.
        assertTrue(Screens.waitUntil(() -> !first.equals(backend.store.pendingOtp(PHONE)), 5000));
        // The replaced first code must be refused with result code 3.
        type(screen, R.id.et_otp, first);
        waitForResult();
        assertEquals(3, results.get(0)[0]);
    }

    @Test
    public void headlessLoginStoresTheAccount() {
        AuthRequests.requestOtp(context, PHONE, (code, message) -> results.add(new Object[]{code, message}));
        waitForResult();
        assertEquals(0, results.get(0)[0]);
        String otp = backend.store.pendingOtp(PHONE);
        // Cleared so waitForResult waits for verifyOtp's callback instead of seeing requestOtp's
        // entry.
        results.clear();

        AuthRequests.verifyOtp(context, PHONE, otp, (code, message, account) -> results.add(new Object[]{code, message, account}));
        waitForResult();
        assertEquals(0, results.get(0)[0]);
        // A headless verify is expected to put the account on the AccountSession singleton as well
        // as in preferences.
        SDKAccountObject account = AccountSession.getInstance().account;
        assertEquals(PHONE, account.phone);
        assertEquals(account.mAccessToken, saved().getString(TokenStorage.KEY_ACCESS_TOKEN, null));
        assertEquals(PHONE, saved().getString(TokenStorage.KEY_PHONE, null));
        // The stored raw account response must include the same access token.
        assertTrue(saved().getString(TokenStorage.KEY_ACCOUNT_RESPONSE, "").contains(account.mAccessToken));
    }

    @Test
    public void headlessErrorsLeaveTheSessionAlone() {
        // Cleared first, so the final null check shows the failing calls set no account.
        AccountSession.getInstance().account = null;
        // a code asked for nobody, a bad number
        AuthRequests.verifyOtp(context, PHONE, "123456", (code, message, account) -> results.add(new Object[]{code, message, account}));
        // Both calls start without waiting, so results may arrive in either order; the loop below
        // tells them apart by array length.
        AuthRequests.requestOtp(context, "12345", (code, message) -> results.add(new Object[]{code, message}));
        assertTrue(Screens.waitUntil(() -> results.size() == 2, 5000));
        for (Object[] r : results) {
            if (r.length == 3) {
                assertEquals(3, r[0]);
                assertNull(r[2]);
            } else {
                assertEquals(2, r[0]);
            }
        }
        assertNull(AccountSession.getInstance().account);
        assertNull(saved().getString(TokenStorage.KEY_ACCESS_TOKEN, null));
    }
}
