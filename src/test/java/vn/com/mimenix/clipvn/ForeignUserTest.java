/*
 * Registers a new username while the store's vegaid data names a country as geoip_country, then
 * checks how VegaSdkManager's isTestMode flag and the later screens follow from it. Each test
 * first sets the flag to the opposite of what it expects, so seeing it change shows registration
 * set it. registerFrom starts the session, so it must run before anything that uses s.
 */
package vn.com.mimenix.clipvn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

/** The foreign-user check after registering: the country decides which account screens show. */
@RunWith(RobolectricTestRunner.class)
public class ForeignUserTest {
    SdkSession s;
    boolean registered;

    void registerFrom(String country) {
        s = SdkSession.start();
        s.store.data("vegaid").getAsJsonObject().addProperty("geoip_country", country);
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> registered = true);
        s.follow();
        s.click(R.id.btn_register);
        s.await(() -> s.showing("RegisterFragment"));
        // The username is "abroad" plus the country, so "US" gives "abroadUS", which the account
        // centre later shows.
        s.type(R.id.et_register_username, "abroad" + country);
        s.type(R.id.et_register_password, "pass1234");
        s.type(R.id.et_register_repassword, "pass1234");
        s.click(R.id.btn_register);
        s.await(() -> registered);
    }

    @After
    public void end() {
        SdkSession.end();
    }

    @Test
    public void aUserAbroadGetsTheForeignScreens() {
        VegaSdkManager.getInstance().isTestMode = false;
        registerFrom("US");
        // Registration from "US" is expected to turn isTestMode on.
        s.await(() -> VegaSdkManager.getInstance().isTestMode);
        VegaIdSdkApi.startLogin(s.host, (message, acc, t) -> { });
        s.follow();
        // With the flag on, the login screen hides the forgot-password button.
        assertEquals(View.GONE, s.sdk.findViewById(R.id.btn_forgot_password).getVisibility());
        s.sdk.finish();
        VegaIdSdkApi.showAccountInfo((message, acc, action) -> { });
        s.follow();
        // Account info then opens AccountHeaderController as its screen.
        assertEquals("AccountHeaderController", s.screen().getClass().getSimpleName());
        s.await(() -> "abroadUS".equals(((TextView) s.sdk.findViewById(R.id.user_controller_name)).getText().toString()));
    }

    @Test
    public void aUserAtHomeGetsTheUsualScreens() {
        VegaSdkManager.getInstance().isTestMode = true;
        registerFrom("VN");
        s.await(() -> !VegaSdkManager.getInstance().isTestMode);
        assertFalse(VegaSdkManager.getInstance().isTestMode);
    }
}
