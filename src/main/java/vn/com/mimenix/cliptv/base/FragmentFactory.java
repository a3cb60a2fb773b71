/*
 * Maps a Screen value to a new fragment for the welcome and login flow; every call creates a fresh
 * instance.
 */
package vn.com.mimenix.cliptv.base;

import android.support.v4.app.Fragment;

import vn.com.mimenix.cliptv.auth.mobi.LoginFragment;
import vn.com.mimenix.cliptv.auth.mobi.VerifyLoginFragment;
import vn.com.mimenix.cliptv.home.mobi.ClipMobiWelcomeFragment;

/**
 * Makes the fragments of the welcome and login screens.
 */
public class FragmentFactory {

    public enum Screen {
        WELCOME, LOGIN, VERIFY_LOGIN
    }

    public static Fragment createFragment(Screen screen) {
        switch (screen) {
            case WELCOME:
                return new ClipMobiWelcomeFragment();
            case VERIFY_LOGIN:
                return new VerifyLoginFragment();
            case LOGIN:
            // LOGIN and any unmatched value give LoginFragment; a null screen throws
            // NullPointerException at the switch.
            default:
                return new LoginFragment();
        }
    }
}
