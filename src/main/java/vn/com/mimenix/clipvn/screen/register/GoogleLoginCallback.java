package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

/**
 * Callback for the Google sign-in flow.
 * When a code is received, this callback:
 * 1. Shows loading message
 * 2. Requests a timestamp
 * 3. Sends the received code for login
 */
class GoogleLoginCallback implements social.google.login.helper.GoogleSignInCallback {
    /**
     * Supplies the fragment for the activity and strings; getString throws on a detached fragment,
     * hence the fixed fallback text.
     */
    final GoogleLoginClickListener owner;

    GoogleLoginCallback(GoogleLoginClickListener googleLoginClickListener) {
        this.owner = googleLoginClickListener;
    }

    /**
     * Displays loading indicator and starts the login with the received code.
     */
    @Override 
    public void onSuccess(String googleAccountCode) {
        // Get the appropriate loading message based on fragment state
        String loadingMessage = owner.fragment.isAdded()
                ? owner.fragment.getString(R.string.loading_please)
                : "Xin vui lòng chờ trong giây lát";
        
        // Show loading indicator
        owner.fragment.activity.showCancelableMessage(loadingMessage, null);
        
        // Request a timestamp, then proceed with the login
        AppUrlHelper.requestTimestamp(owner.fragment.activity, 
                new SendCodeResultListener(this, googleAccountCode));
    }

    /**
     * The other callback does nothing: no message, no loading shown, no request.
     */
    @Override 
    public void onFailure() {
    }
}
