/*
 * Checks logging in on AuthActivity with a phone number and the code the backend holds for it. The
 * login helper reaches the welcome first, then opens AuthActivity directly, with or without the
 * trial extra. submitPhone types the number and presses continue; enterCode waits for the code
 * fragment and types the code from store.pendingOtp. The outcome is read from the screen, the
 * store's account (package code, existence) and app statics.
 */
package vn.com.mimenix.cliptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vn.vega.base.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Paid;
import backend.Store;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.auth.mobi.VerifyLoginFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.promotion.CouponFragment;
import vn.com.mimenix.clipvn.VegaSdkManager;

/** Log in by phone and the texted code, with the free month or a coupon; the phone and code checks. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    /**
     * The number that logs in; store.pendingOtp and store.byPhone look it up afterwards.
     */
    static final String PHONE = "0912345678";
    Store store;

    @Before
    public void setUp() {
        store = Session.fresh();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** AuthActivity as the welcome's buttons open it, once the splash's review check has answered. */
    AuthActivity login(boolean trial) {
        // Going through the splash first lets its review check answer, so AuthActivity opens in
        // the state the welcome would leave.
        Session.reach(Session.splash(), WelcomeActivity.class);
        // The extra carries the trial flag, as the welcome's free-month button sets it in
        // WelcomeTest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("BUNDLE_LOGIN_IS_TRIAL", trial);
        // Launching through Screens registers the screen so tearDown destroys it.
        AuthActivity auth = Screens.launch(AuthActivity.class, intent);
        Screens.settle(200);
        return auth;
    }

    /**
     * Expects the phone field to be empty beforehand, since typing appends.
     */
    void submitPhone(AuthActivity auth, String phone) {
        // Typing one character at a time fires the field's text watchers for each, as a keyboard
        // would.
        Session.type(auth, R.id.et_input_phone, phone);
        auth.findViewById(R.id.btnContinue).performClick();
        // Half a second of real time for the phone check to reply before the caller asserts.
        Screens.settle(500);
    }

    void enterCode(AuthActivity auth, String code) {
        // Fails the test if the code screen has not come up within 5 s.
        assertTrue(Screens.waitUntil(() -> auth.getCurrentFragment() instanceof VerifyLoginFragment, 5000));
        // The code goes into the hidden field behind the digit boxes.
        Session.type(auth, R.id.pin_hidden_edittext, code);
        Screens.settle(500);
    }

    @Test
    public void freeMonthLoginByPhoneAndCode() {
        // Paid.trial prepares the store for the free-month path this test takes.
        Paid.trial(store);
        WelcomeActivity welcome = Session.reach(Session.splash(), WelcomeActivity.class);
        Screens.click(welcome, welcome.getString(R.string.content_btnfreeamonth));
        // Waits up to 3 s for the activity the free-month tap started and opens it; the cast fails
        // if it is not AuthActivity.
        AuthActivity auth = (AuthActivity) Screens.follow(welcome, 3000);
        Screens.settle(200);
        submitPhone(auth, PHONE);
        // The code the backend generated for this number, as the text message would carry it.
        enterCode(auth, store.pendingOtp(PHONE));
        // logged in: the coupon offer, then home
        assertTrue(Screens.waitUntil(() -> auth.getCurrentFragment() instanceof CouponFragment, 3000));
        // Cancel skips the coupon offer, after which the app starts HomeActivity.
        Screens.click(auth, auth.getString(R.string.cancel));
        assertEquals(HomeActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Store.Account a = store.byPhone(PHONE);
        // The free-month login leaves the account on the "trial" package.
        assertEquals("trial", a.packageCode);
        // the player logs' viewer id
        assertEquals(String.valueOf(a.id), ClipApplication.deviceAccount.mAccountId);
        assertEquals(PHONE, VegaSdkManager.getInstance().account.mMobile);
        // The saved "vega_user" preference holds the phone, so the next launch can log in by
        // itself.
        assertTrue(PreferenceUtil.getString(auth, "vega_user").contains(PHONE));
        // the payment methods that the login asks for land
        assertTrue(Screens.waitUntil(() -> ClipApplication.paymentMethods != null, 3000));
    }

    @Test
    public void couponTypedWithThePhoneIsRedeemedAtLogin() {
        // Paid.coupon registers the code this test types.
        Paid.coupon(store, "CLIPTV30", 2);
        AuthActivity auth = login(false);
        ((EditText) auth.findViewById(R.id.et_coupon)).setText("CLIPTV30");
        submitPhone(auth, PHONE);
        enterCode(auth, store.pendingOtp(PHONE));
        // The redeemed coupon puts the account on the "vip" package.
        assertEquals("vip", store.byPhone(PHONE).packageCode);
    }

    @Test
    public void phoneAndCouponChecks() {
        AuthActivity auth = login(false);
        TextView error = auth.findViewById(R.id.tv_error);
        // Both the empty number and the six digits fail the length check with the same message.
        submitPhone(auth, "");
        assertEquals(auth.getString(R.string.phone_length), error.getText().toString());
        submitPhone(auth, "123456");
        assertEquals(auth.getString(R.string.phone_length), error.getText().toString());
        // A rejected number gets no code issued.
        assertNull(store.pendingOtp("123456"));
        ((EditText) auth.findViewById(R.id.et_input_phone)).setText("");
        ((EditText) auth.findViewById(R.id.et_coupon)).setText("NOPE");
        submitPhone(auth, PHONE);
        // An unknown coupon stops the login before any code is sent.
        assertEquals("This coupon does not exist", error.getText().toString());
        assertNull(store.pendingOtp(PHONE));
    }

    @Test
    public void wrongCodeShowsMessageAndClearsBoxes() {
        AuthActivity auth = login(false);
        submitPhone(auth, PHONE);
        String code = store.pendingOtp(PHONE);
        // Picks a code sure to be wrong: "1111" when the real one is "0000", otherwise "0000".
        enterCode(auth, code.equals("0000") ? "1111" : "0000");
        android.view.View otp = auth.getCurrentFragment().getView();
        // The error replaces the text of the view with id logo on the code screen.
        assertEquals("The code is not correct", ((TextView) otp.findViewById(R.id.logo)).getText().toString());
        assertEquals("", ((TextView) otp.findViewById(R.id.et_no1)).getText().toString());
        assertTrue(auth.getCurrentFragment() instanceof VerifyLoginFragment);
        // A wrong code creates no account.
        assertNull(store.byPhone(PHONE));
    }

    @Test
    public void freeMonthAsShippedShowsTheTrialDialog() {
        // Unlike freeMonthLoginByPhoneAndCode, no Paid.trial here, so the trial request is refused
        // with a dialog and no code is sent.
        AuthActivity auth = login(true);
        submitPhone(auth, PHONE);
        assertNotNull(ShadowDialog.getLatestDialog());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertTrue(message.getText().toString().startsWith("The free month is not available to this number."));
        assertNull(store.pendingOtp(PHONE));
    }
}
