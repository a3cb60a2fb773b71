/*
 * Registers accounts from the login screen's register form, first checking the form's rules and
 * then the server's. The phone form is used for both a phone number and an email. For ZenID, after
 * a password login the user is asked for a nickname before the login is reported again. openLogin
 * starts a session, opens startLogin, moves to RegisterFragment and records every reported account
 * and login type. register fills and sends the form, returning the latest toast.
 */
package vn.com.mimenix.clipvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

/** Registering from the login screen and the ZenID nickname. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    SdkSession s;
    VegaIDAccountObject account;
    VegaIdSdkApi.LoginType type;

    @Before
    public void openLogin() {
        s = SdkSession.start();
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> {
            account = acc;
            type = t;
        });
        s.follow();
        s.click(R.id.btn_register);
        s.await(() -> s.showing("RegisterFragment"));
    }

    /** Fills the register form, sends it and returns the toast it left. */
    String register(String username, String password, String again) {
        // Reset so a form the device accepts returns null instead of an older toast.
        ShadowToast.reset();
        s.type(R.id.et_register_username, username);
        s.type(R.id.et_register_password, password);
        s.type(R.id.et_register_repassword, again);
        s.click(R.id.btn_register);
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void end() {
        SdkSession.end();
    }

    @Test
    public void registersAUsernameThatPassesTheFormRules() {
        // Each of these forms is refused on the device with its own string resource: a space,
        // "abc" as too short, the username reused as the password, and passwords that differ.
        assertEquals(s.sdk.getString(R.string.username_has_space), register("new user", "pass1234", "pass1234"));
        assertEquals(s.sdk.getString(R.string.username_6_to_16_old), register("abc", "pass1234", "pass1234"));
        assertEquals(s.sdk.getString(R.string.username_same_pass), register("newuser1", "newuser1", "newuser1"));
        assertEquals(s.sdk.getString(R.string.password_not_same), register("newuser1", "pass1234", "pass4321"));
        // Only the server knows "takenname" is used, so its refusal arrives later as a toast
        // mentioning "taken".
        s.store.create().username = "takenname";
        register("takenname", "pass1234", "pass1234");
        s.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("taken"));
        register("newuser1", "pass1234", "pass1234");
        s.await(() -> account != null);
        assertEquals(VegaIdSdkApi.LoginType.REGISTER_USERNAME, type);
        Store.Account a = s.store.byUsername("newuser1");
        assertEquals(SdkSession.md5("pass1234"), a.password);
        // The account reported to the host carries the token the server gave the new store
        // account.
        assertEquals(a.accessToken, account.mAccess_Token);
    }

    @Test
    public void registersAPhoneWithTheSmsCode() {
        s.click(R.id.btn_register_phone);
        s.await(() -> s.showing("RegisterPhoneFragment"));
        s.type(R.id.et_register_phone, "12345");
        s.click(R.id.btn_register_phone);
        // "12345" is neither a phone nor an email, so mail_phone_format_error is shown before any
        // request.
        assertEquals(s.sdk.getString(R.string.mail_phone_format_error), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_register_phone, "0912345678");
        s.click(R.id.btn_register_phone);
        s.await(() -> s.showing("RegisterOtpFragment"));
        // The registration code is pending under "vegaid:register:" plus the phone.
        String code = s.store.pendingOtp("vegaid:register:0912345678");
        // Makes the code wrong: "0000" unless that is the real code, in which case "1111".
        s.type(R.id.et_otp, code.equals("0000") ? "1111" : "0000");
        s.click(R.id.btn_complete);
        s.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("code is wrong"));
        assertNull(account);
        s.type(R.id.et_otp, code);
        s.click(R.id.btn_complete);
        s.await(() -> account != null);
        assertEquals(VegaIdSdkApi.LoginType.REGISTER_PHONE, type);
        assertNotNull(s.store.byPhone("0912345678"));
    }

    @Test
    public void anEmailRegistrationIsReportedAsOne() {
        s.click(R.id.btn_register_phone);
        s.await(() -> s.showing("RegisterPhoneFragment"));
        // The same field takes an email; its code is keyed by the email, and the login type is
        // REGISTER_EMAIL.
        s.type(R.id.et_register_phone, "teo@example.com");
        s.click(R.id.btn_register_phone);
        s.await(() -> s.showing("RegisterOtpFragment"));
        s.type(R.id.et_otp, s.store.pendingOtp("vegaid:register:teo@example.com"));
        s.click(R.id.btn_complete);
        s.await(() -> account != null);
        assertEquals(VegaIdSdkApi.LoginType.REGISTER_EMAIL, type);
    }

    @Test
    public void partnerAppIconsOpenTheirPages() {
        // Waits until icon1 has a click listener before clicking it.
        s.await(() -> ((ImageView) s.sdk.findViewById(R.id.icon1)).hasOnClickListeners());
        s.click(R.id.icon1);
        s.await(() -> s.showing("WebPaymentFragment"));
        // The first entry of the store's services list gives the URL that the web view must load
        // last.
        String url = s.store.data("vegaid").getAsJsonObject().getAsJsonArray("services").get(0).getAsJsonObject().get("URL").getAsString();
        assertEquals(url, shadowOf((WebView) s.sdk.findViewById(R.id.wvContent)).getLastLoadedUrl());
    }

    @Test
    public void zenIdAsksANewUserForANickname() {
        Store.Account a = s.store.create();
        a.username = "zenuser1";
        a.password = SdkSession.md5("secret123");
        // The register screen is closed so that loginGame opens its own login screen.
        s.sdk.finish();
        VegaSdkManager.getInstance().platform = VegaIdSdkApi.AccountType.ZENID;
        // An array so the lambda can count the callbacks: once for the password login and once
        // more after the nickname.
        int[] logins = {0};
        VegaIdSdkApi.loginGame(false, (code, message, acc, t) -> {
            logins[0]++;
            account = acc;
            type = t;
        });
        s.follow();
        s.type(R.id.et_username, "zenuser1");
        s.type(R.id.et_password, "secret123");
        s.click(R.id.btn_login);
        s.await(() -> s.showing("NicknameUpdateFragment"));
        // The password login already reported once before the nickname screen showed.
        assertEquals(1, logins[0]);
        // The nickname screen also uses btn_login; an empty nickname is refused first.
        s.click(R.id.btn_login);
        assertEquals(s.sdk.getString(R.string.nickname_empty), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_nickname, "teo");
        s.click(R.id.btn_login);
        // "teo" has 3 characters and fails the length rule; "teo-99" fails on its hyphen; "teo_99"
        // passes.
        assertEquals(s.sdk.getString(R.string.length_4_16_nickname), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_nickname, "teo-99");
        s.click(R.id.btn_login);
        assertEquals(s.sdk.getString(R.string.special_char_nickname), ShadowToast.getTextOfLatestToast());
        s.type(R.id.et_nickname, "teo_99");
        s.click(R.id.btn_login);
        s.await(() -> logins[0] == 2);
        assertEquals("teo_99", a.nickname);
        assertEquals("teo_99", account.mNickName);
        // a password login stays one after the nickname is set
        assertEquals(VegaIdSdkApi.LoginType.NORMAL_LOGIN, type);
        assertTrue(s.sdk.isFinishing());
    }
}
