/*
 * Drives the account SDK's public entry calls the way the host app makes them: splash setup,
 * balance, silent login, the account screen, payment, close, the floating button and the overlay
 * permission screen. setUp gives each test a fresh SdkSession, and the test reads and changes that
 * session's backend store and host activity. end lets pending replies finish so they land before
 * the next test starts. Replies arrive asynchronously, so callbacks write into the result array or
 * the account field, and the test polls those with s.await.
 */
package vn.com.mimenix.clipvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import vn.com.mimenix.clipvn.floating.FloatingButton;
import vn.com.mimenix.clipvn.google.billing.VegaIDRechargeGoogleActivity;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.home.RequestPermissionActivity;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.splash.SplashActivity;

/** The SDK's entry calls as the host app makes them. */
@RunWith(RobolectricTestRunner.class)
public class SdkEntryTest {
    /**
     * Built fresh by setUp before each test. It holds the backend store and the host activity that
     * the SDK was given.
     */
    SdkSession s;
    /**
     * Slot 0 takes the reply code and starts at Integer.MIN_VALUE. A wait can then tell a missing
     * reply apart from real codes such as 0 or -1. Slot 1 takes the balance total.
     */
    final int[] result = {Integer.MIN_VALUE, 0};
    /**
     * Filled by the second loginGame callback. Its turning non-null is the sign that the silent
     * login has answered.
     */
    VegaIDAccountObject account;

    @Before
    public void setUp() {
        // Runs before every test, so the SDK already has a host activity and platform 0 when an
        // entry call is made.
        s = SdkSession.start();
    }

    @After
    public void end() {
        // Settles queued work for 200 ms, so late replies from this test don't reach the next
        // test's fresh state.
        SdkSession.end();
    }

    @Test
    public void splashConfiguresTheSdkAndReadsTheReviewFlag() {
        // Sets the review flag in the backend's stored SDK data before the splash screen reads it.
        s.store.data("vegaid").getAsJsonObject().addProperty("review", 1);
        // Marks a first launch, so the last assertion can check that the splash cleared it.
        ClipApplication.isFirstLaunch = true;
        Screens.launch(SplashActivity.class);
        // A single login attempt by the SDK manager shows that the splash has finished configuring
        // the SDK.
        s.await(() -> VegaSdkManager.getInstance().loginAttempts == 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.vegaid_client_key), VegaSdkManager.clientKey);
        assertFalse(ClipApplication.isFirstLaunch);
    }

    @Test
    public void getBalanceReportsTheAccountsVxu() {
        // The returned record is live backend state. Setting vxu to 42 therefore changes what the
        // balance request reports.
        Store.Account a = s.loggedIn("tester5", "secret123");
        a.vxu = 42;
        VegaIdSdkApi.getBalance((code, message, total) -> {
            result[0] = code;
            result[1] = total;
        });
        s.await(() -> result[0] != Integer.MIN_VALUE);
        assertEquals(0, result[0]);
        assertEquals(42, result[1]);
    }

    @Test
    public void loginGameReusesTheStoredSessionOrAsksToLogIn() {
        VegaIdSdkApi.loginGame(true, (code, message, acc, type) -> result[0] = code);
        // With no stored session, a silent login answers -1 right away, which is why no wait is
        // needed here.
        assertEquals(-1, result[0]);
        Store.Account a = s.loggedIn("gamer1", "secret123");
        // Drops the in-memory account, so the next silent login has to rebuild the session from
        // the saved tokens.
        VegaSdkManager.getInstance().account = null;
        VegaIdSdkApi.loginGame(true, (code, message, acc, type) -> {
            result[0] = code;
            account = acc;
        });
        s.await(() -> account != null);
        assertEquals(0, result[0]);
        assertEquals("gamer1", account.mName);
        // A non-silent login opens the login screen instead. follow then opens it, and its
        // fragment is expected to be LoginFragment.
        VegaIdSdkApi.loginGame(false, (code, message, acc, type) -> { });
        s.follow();
        assertEquals("LoginFragment", s.screen().getClass().getSimpleName());
    }

    @Test
    public void accountScreenNeedsALogin() {
        // Before any login, this call only shows the not_login toast and starts no screen.
        VegaIdSdkApi.showAccountInfo((message, acc, action) -> { });
        assertEquals(s.host.getString(R.string.not_login), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
        s.loggedIn("tester6", "secret123");
        VegaIdSdkApi.showAccountInfo((message, acc, action) -> { });
        // Once logged in, the call starts the home activity, and its "screen show" extra selects
        // the account information view.
        Intent info = Screens.nextStarted();
        assertEquals(VegaIDActivityHome.class.getName(), info.getComponent().getClassName());
        assertEquals("show account information", info.getStringExtra("screen show"));
    }

    @Test
    public void payOpensTheBillingScreenOfThePlatform() {
        s.loggedIn("payer2", "secret123");
        SDKProductObject product = new SDKProductObject();
        product.setProductId("1");
        product.setProductName("VIP");
        product.setProductRequestPrice(50000);
        // On platform 0, pay starts the billing activity and stores the product's request price
        // (50000) as the manager's vipLevel.
        VegaIdSdkApi.pay(product, (code, message, method, amount) -> { });
        Intent billing = Screens.nextStarted();
        assertEquals(VegaIDActivityBilling.class.getName(), billing.getComponent().getClassName());
        assertEquals("thanh toán gói cước", billing.getStringExtra("flag"));
        assertEquals(50000, VegaSdkManager.getInstance().vipLevel);
        // Platform 2 sends the same pay call to the Google recharge activity instead.
        VegaIdSdkApi.setPlatform(2);
        VegaIdSdkApi.pay(product, (code, message, method, amount) -> { });
        assertEquals(VegaIDRechargeGoogleActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void closeEndsTheOpenSdkScreen() {
        s.loggedIn("tester7", "secret123");
        VegaIdSdkApi.showAccountInfo((message, acc, action) -> { });
        // follow opens the started screen, so close has a live activity to finish.
        Activity sdk = s.follow();
        VegaIdSdkApi.close();
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void floatingButtonOpensTheLoginScreen() {
        VegaIdSdkApi.startLogin(s.host, (message, acc, type) -> { });
        s.follow().finish();
        VegaIdSdkApi.toggleFloatingButton(true);
        // The last started service is the show request that toggleFloatingButton(true) just sent.
        java.util.List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        Intent show = started.get(started.size() - 1);
        assertEquals(FloatingButton.class.getName(), show.getComponent().getClassName());
        // Builds the service from that intent and runs its start command. Its view is then
        // attached to a plain frame, so the frame's first child is the button to click.
        FloatingButton button = Robolectric.buildService(FloatingButton.class, show).create().startCommand(0, 1).get();
        FrameLayout frame = new FrameLayout(button);
        button.createAndAttachView(0, frame);
        frame.getChildAt(0).performClick();
        // Settling 50 ms lets the click's queued work run before the started login intent is read.
        Screens.settle(50);
        Intent login = Screens.nextStarted();
        assertNotNull(login);
        assertEquals("show login", login.getStringExtra("screen show"));
        VegaIdSdkApi.toggleFloatingButton(false);
        // Hiding the button again must leave no payment marked pending.
        assertFalse(VegaSdkManager.getInstance().isPaymentPending);
    }

    @Test
    public void overlayPermissionIsAskedOnItsSettingsScreenThenTheFloatingButtonShows() {
        // With overlay drawing denied, the permission screen has to send the user to the system
        // settings screen for a result.
        ShadowSettings.setCanDrawOverlays(false);
        RequestPermissionActivity ask = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        Intent settings = shadowOf(ask).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Permission is granted by the time the user comes back. Even with RESULT_CANCELED, the
        // screen is expected to start the floating button service and finish.
        shadowOf(ask).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingButton.class.getName(), show.getComponent().getClassName());
        assertTrue(ask.isFinishing());
        // Hides the button again so its shown state doesn't reach later tests.
        VegaIdSdkApi.toggleFloatingButton(false);
    }

    @Test
    public void overlayPermissionScreenClosesWhenTheFloatingButtonAlreadyShows() {
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission already granted, the screen finishes right after setup. Building it
        // a second time checks that a repeat call behaves the same.
        assertTrue(Robolectric.buildActivity(RequestPermissionActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RequestPermissionActivity.class).setup().get().isFinishing());
        VegaIdSdkApi.toggleFloatingButton(false);
    }
}
