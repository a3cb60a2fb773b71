/*
 * Covers password flows against the store: a forgotten password reset with a code, a change that
 * needs the current password, and a quick-play guest converted to a named account. Each test
 * starts its own session, and each flow runs in its own screen. After every rejected attempt, the
 * store's MD5 password is checked to be unchanged.
 */
package vn.com.mimenix.clipvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

/** Passwords: forgot and reset with the SMS code, change, a guest taking one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    SdkSession s;
    VegaIDAccountObject account;
    VegaIdSdkApi.AccountAction action;

    @Before
    public void setUp() {
        s = SdkSession.start();
    }

    @After
    public void end() {
        SdkSession.end();
    }

    @Test
    public void resetsAForgottenPasswordWithTheSmsCode() {
        Store.Account a = s.loggedIn("olduser1", "oldpass1");
        // The phone is needed because the reset code is sent to the account's phone.
        a.phone = "0912345678";
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> { });
        s.follow();
        s.click(R.id.btn_forgot_password);
        s.await(() -> s.showing("ForgotPasswordFragment"));
        s.type(R.id.et_username, "olduser1");
        s.click(R.id.btn_forgot_continue);
        s.await(() -> s.showing("ResetPasswordFragment"));
        // The reset code is pending under "vegaid:reset:" plus the phone.
        String code = s.store.pendingOtp("vegaid:reset:0912345678");
        s.type(R.id.et_otp, code);
        s.type(R.id.et_pass, "newpass99");
        s.type(R.id.et_repass, "newpass98");
        s.click(R.id.btn_complete_get_pass);
        // Differing new passwords are refused on the device before any request.
        assertEquals(s.sdk.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        // Makes the code wrong: "0000" unless that is the real code, in which case "1111", so it
        // never matches.
        s.type(R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        s.type(R.id.et_repass, "newpass99");
        s.click(R.id.btn_complete_get_pass);
        s.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code is wrong"));
        assertEquals(SdkSession.md5("oldpass1"), a.password);
        s.type(R.id.et_otp, code);
        s.type(R.id.et_pass, "newpass99");
        s.type(R.id.et_repass, "newpass99");
        s.click(R.id.btn_complete_get_pass);
        // Success returns to LoginFragment, and the store now holds the MD5 of the new password.
        s.await(() -> s.showing("LoginFragment"));
        assertEquals(SdkSession.md5("newpass99"), a.password);
    }

    @Test
    public void changesThePasswordOnlyWithTheCurrentOne() {
        Store.Account a = s.loggedIn("tester3", "secret123");
        s.openAccountCentre((message, acc, act) -> action = act);
        s.click(R.id.user_detail_password_img);
        s.await(() -> s.showing("ChangePasswordFragment"));
        s.type(R.id.et_old_password, "secret123");
        s.type(R.id.et_new_password, "secret123");
        s.type(R.id.et_re_new_password, "secret123");
        s.click(R.id.btn_update_password);
        // A new password equal to the old one is refused on the device.
        assertEquals(s.sdk.getString(R.string.old_same_new_pass), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_old_password, "notmine1");
        s.type(R.id.et_new_password, "better456");
        s.type(R.id.et_re_new_password, "better456");
        s.click(R.id.btn_update_password);
        // A wrong current password reaches the server and is refused, leaving the stored password
        // as it was.
        s.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("password is wrong"));
        assertEquals(SdkSession.md5("secret123"), a.password);
        // Only the old-password field is retyped; the new fields still hold "better456".
        s.type(R.id.et_old_password, "secret123");
        s.click(R.id.btn_update_password);
        s.await(() -> a.password.equals(SdkSession.md5("better456")));
    }

    @Test
    public void guestTakesAUsernameAndPassword() {
        VegaSdkManager.getInstance().isVipActive = true;
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> account = acc);
        s.follow();
        s.click(R.id.btn_fast_play);
        s.await(() -> account != null);
        // The guest's store account is looked up by the token quick play returned.
        Store.Account guest = s.store.byToken(account.mAccess_Token);
        s.openAccountCentre((message, acc, act) -> action = act);
        s.click(R.id.user_detail_convert);
        s.await(() -> s.showing("ConvertAccountFragment"));
        s.type(R.id.et_username, "realname1");
        s.type(R.id.et_password, "mypass12");
        s.type(R.id.et_re_password, "mypass12");
        s.click(R.id.btn_convert);
        s.await(() -> action != null);
        assertEquals(VegaIdSdkApi.AccountAction.UPGRADE_ACCOUNT, action);
        // Conversion renames this same store account, and the new name can then be looked up.
        assertEquals("realname1", guest.username);
        assertEquals(SdkSession.md5("mypass12"), guest.password);
        assertNotNull(s.store.byUsername("realname1"));
    }
}
