/*
 * Drives the login screen that VegaIdSdkApi.startLogin opens; its callback stores the returned
 * account and login type into fields. openLogin starts a session, sets isVipActive, opens the
 * screen and checks that it is LoginFragment. The quick-play test calls it again to log in a
 * second time, which also starts another session. Results are checked against the store's accounts
 * and the host's PrefsStore.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.cliptv.Screens;

/** The login screen of startLogin: password, quick play, guest register, social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    SdkSession s;
    VegaIDAccountObject account;
    VegaIdSdkApi.LoginType type;

    @Before
    public void openLogin() {
        s = SdkSession.start();
        VegaSdkManager.getInstance().isVipActive = true;
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> {
            account = acc;
            type = t;
        });
        s.follow();
        assertEquals("LoginFragment", s.screen().getClass().getSimpleName());
    }

    @After
    public void end() {
        SdkSession.end();
    }

    @Test
    public void logsInWithPasswordAfterAWrongOne() {
        Store.Account a = s.store.create();
        a.username = "tester1";
        // The store holds the MD5 of the password, so the account gets SdkSession.md5 of the plain
        // text typed later.
        a.password = SdkSession.md5("secret123");
        // With both fields empty, username_empty is shown first; with only the username,
        // login_error_pass follows.
        s.click(R.id.btn_login);
        assertEquals(s.sdk.getString(R.string.username_empty), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_username, "tester1");
        s.click(R.id.btn_login);
        assertEquals(s.sdk.getString(R.string.login_error_pass), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_password, "wrongpass");
        s.click(R.id.btn_login);
        // A wrong password goes to the server and is refused with its message, leaving the account
        // null.
        s.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("password is wrong"));
        assertNull(account);
        s.type(R.id.et_password, "secret123");
        s.click(R.id.btn_login);
        s.await(() -> account != null);
        assertEquals("tester1", account.mName);
        assertEquals(a.accessToken, account.mAccess_Token);
        assertEquals(a.accessToken, PrefsStore.getAccessToken(s.host));
        assertEquals(VegaIdSdkApi.LoginType.NORMAL_LOGIN, type);
        assertTrue(s.sdk.isFinishing());
    }

    @Test
    public void quickPlayMakesAGuestOfTheDeviceThenLogsItInAgain() {
        s.click(R.id.btn_fast_play);
        s.await(() -> account != null);
        Store.Account guest = s.store.byToken(account.mAccess_Token);
        assertNotNull(guest);
        // Quick play creates a guest account whose username ends in "_device".
        assertTrue(guest.username.endsWith("_device"));
        // Cleared so the wait after reopening waits for the second login, not the first.
        account = null;
        openLogin();
        s.click(R.id.btn_fast_play);
        s.await(() -> account != null);
        assertEquals(VegaIdSdkApi.LoginType.LOGIN_QUICK, type);
        // The second quick play logs in that guest again, reported as LOGIN_QUICK.
        assertEquals(guest.username, account.mName);
    }

    @Test
    public void socialSignInEndsInItsErrorPathOffline() {
        s.click(R.id.tv_loginGooglePlus);
        // Google is pressed first, but only the activity Facebook started is answered below.
        s.click(R.id.btn_loginFacebook);
        // The Facebook screen can't sign in offline: the user backs out of it.
        Intent facebook = shadowOf(s.sdk).getNextStartedActivityForResult().intent;
        shadowOf(s.sdk).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        Screens.settle(200);
        // The error path logs under the tag "ERROR FACEBOOK", and the screen stays open with no
        // account.
        assertFalse(ShadowLog.getLogsForTag("ERROR FACEBOOK").isEmpty());
        assertNull(account);
        assertFalse(s.sdk.isFinishing());
    }
}
