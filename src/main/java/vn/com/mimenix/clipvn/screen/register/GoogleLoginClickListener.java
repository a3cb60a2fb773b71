package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

/**
 * Click listener for the Google sign-in button.
 * Starts the Google sign-in flow.
 */
class GoogleLoginClickListener implements View.OnClickListener {
    /**
     * The sign-in helper is stored on the activity and created once, so later taps reuse the same
     * one.
     */
    final NhacLoginFragment fragment;

    GoogleLoginClickListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onClick(View v) {
        // Check if fragment and activity are in valid state
        if (this.fragment.activity == null || this.fragment.context == null) {
            // Tapping before the fragment is attached does nothing, and no analytics event is
            // sent.
            return;
        }
        
        // Track the start of the Google login
        AnalyticsHelper.trackEvent("LOGIN_GG", "START", "");

        // Create the sign-in helper if it doesn't exist
        if (((VegaIDActivityHome) this.fragment.getActivity()).activityResultHelper == null) {
            ((VegaIDActivityHome) this.fragment.getActivity()).activityResultHelper = new social.google.login.helper.GoogleSignInHelper(this.fragment.activity);
        }
        
        // Start Google sign-in
        ((VegaIDActivityHome) this.fragment.getActivity()).activityResultHelper.signIn(new GoogleLoginCallback(this));
    }
}
