/*
 * Handles the toolbar back button: it pops one fragment from the back stack, or closes the
 * activity when nothing is left to pop.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SDKHomeActivity activity;

    BackClickListener(SDKHomeActivity sdkHomeActivity) {
        activity = sdkHomeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.fragmentManager = activity.getSupportFragmentManager();

        // Example: an OTP screen pushed over the root phone screen gives a count of 1, so back
        // returns to the phone screen; on the root, a count of 0 finishes the activity.
        if (activity.fragmentManager.getBackStackEntryCount() > 0) {
            activity.fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
