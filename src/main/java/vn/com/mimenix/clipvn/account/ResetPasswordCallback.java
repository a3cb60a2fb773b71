/*
 * Handles the reply to the pwd_reset request sent by ResetPasswordRequester. For every reply it
 * first shows the server message as a toast when the body parses. On success it hides the
 * keyboard, marks the home activity as running and shows the login screen for the current OTT
 * service. On failure it also shows the message in an error dialog. Transport errors are shown
 * under code -404.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.LoginFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ResetPasswordCallback extends ObjectCallback {
    final ResetPasswordRequester parent;

    ResetPasswordCallback(ResetPasswordRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        AnalyticsHelper.trackEvent("MISS PASSWORD", "ERROR", error);
        parent.activity.dismissProgress();
        parent.activity.showError(-404, error);
        parent.activity.logContentSelected("49", "RESET-PASSWORD-ERROR", "ACCOUNT-INFORMATION" );
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        parent.activity.dismissProgress();
        // This runs before the success check, so on failure the same message appears both as a
        // toast and in the error dialog.
        try {
            JSONObject object = new JSONObject(response.toString());
            String msg = object.getString("message");
            parent.activity.showToast(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            parent.activity.logContentSelected("50", "RESET-PASSWORD-SUCCESS", "ACCOUNT-INFORMATION" );
            // The activity is cast to VegaIDActivityHome just below, so a requester built with any
            // other NativeActivityBase would throw ClassCastException here.
            AppUrlHelper.hideKeyboard(parent.activity);
            AnalyticsHelper.trackEvent("REGISTER", "SUCCESS", response.message);
            ((VegaIDActivityHome) parent.activity).running = true;
            // The NHAC service returns to its own login screen (register.NhacLoginFragment). All others return to LoginFragment.
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                parent.activity.showFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
            } else {
                parent.activity.showFragment(new LoginFragment(), null);
            }
        } else {
            parent.activity.logContentSelected("49", "RESET-PASSWORD-ERROR", "ACCOUNT-INFORMATION" );
            try {
                JSONObject object = new JSONObject(response.toString());
                String msg = object.getString("message");
                parent.activity.showError(response.code, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent("REGISTER", "ERROR", response.message);
        }
    }
}
