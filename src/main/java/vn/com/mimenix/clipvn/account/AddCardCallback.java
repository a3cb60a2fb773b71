/*
 * Handles the reply to the add-card request sent by AddCardRequester, reading the card values,
 * action label and activity back from that requester. On success it copies the identity card
 * number, date and place into the shared VegaSdkManager account, then picks the next screen from
 * the action label. On failure it shows the server message, and for codes -102 and -103 it also
 * clears the stored access token. Transport errors arrive in onError instead. The progress dialog
 * is dismissed on every path.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.PhoneUpdateFragment;
import vn.com.mimenix.clipvn.screen.UpdatePhoneFragment;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AddCardCallback extends ObjectCallback {
    final AddCardRequester parent;

    AddCardCallback(AddCardRequester parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        Log.e("error", error);
        // The error is shown under the fixed code -404, the same code the other callbacks in this
        // package use in onError.
        parent.activity.showError(-404, error);
        parent.activity.dismissProgress();
        AnalyticsHelper.trackEvent("CMT", "ERROR", error);
        parent.activity.logContentSelected("2", "ADD-CARD-ERROR", "ACCOUNT-INFORMATION" );
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        // This runs before the branch, so the progress dialog closes whether or not the request
        // succeeded.
        parent.activity.dismissProgress();
        if (success) {
            AppUrlHelper.hideKeyboard(parent.activity);
            parent.activity.logContentSelected("1", "ADD-CARD-SUCCESS", "ACCOUNT-INFORMATION" );
            AnalyticsHelper.trackEvent("CMT", "SUCCESS", response.message);
            // The values are read from the requester's fields when the reply arrives, so setters
            // called after sendAddCard but before the reply change what is stored.
            VegaSdkManager.getInstance().account.mIdentity_Card = parent.identityCard;
            VegaSdkManager.getInstance().account.mIdentity_card_date = parent.identityCardDate;
            VegaSdkManager.getInstance().account.mIdentity_card_loc = parent.identityCardLoc;
            // This is a switch on a String, so a null action throws NullPointerException. An
            // action that matches none of the three labels still updates the account but pushes no
            // screen.
            switch (parent.action) {
                case "Change username":
                    try {
                        // The message comes from response.toString() parsed as JSON. If parsing
                        // fails or the key is absent, response.message is passed to the listener
                        // instead.
                        JSONObject object = new JSONObject(response.toString());
                        VegaSdkManager.getInstance().showAccountInfoListener.onChanged(object.getString("message"), VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.UPDATE_IDENTITY);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        VegaSdkManager.getInstance().showAccountInfoListener.onChanged(response.message, VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.UPDATE_IDENTITY);
                    }
                    // In test mode the account header screen is pushed, and otherwise the full
                    // account controller.
                    if (VegaSdkManager.getInstance().isTestMode) {
                        parent.activity.pushFragmentWithHome(new AccountHeaderController(), null);
                    } else {
                        parent.activity.pushFragmentWithHome(new VegaIDFragmentAccountController(), null);
                    }
                    break;
                case "change email": {
                    Bundle b = new Bundle();
                    // The two branches differ only in this flag: true for the email path and false
                    // for the phone path.
                    b.putBoolean("send email or phone number", true);
                    // The VEGAGAME platform gets PhoneUpdateFragment, and every other platform
                    // gets UpdatePhoneFragment.
                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                        parent.activity.pushFragmentWithHome(new PhoneUpdateFragment(), b);
                    } else {
                        parent.activity.pushFragmentWithHome(new UpdatePhoneFragment(), b);
                    }
                    break;
                }
                case "change phone": {
                    Bundle b = new Bundle();
                    b.putBoolean("send email or phone number", false);
                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                        parent.activity.pushFragmentWithHome(new PhoneUpdateFragment(), b);
                    } else {
                        parent.activity.pushFragmentWithHome(new UpdatePhoneFragment(), b);
                    }
                    break;
                }
            }
        } else {
            // When the action is REGISTER GAME, a failure is silent: nothing is logged or tracked
            // and no dialog is shown.
            if (!parent.action.equals("REGISTER GAME")) {
                parent.activity.logContentSelected("2", "ADD-CARD-ERROR", "ACCOUNT-INFORMATION" );
                AnalyticsHelper.trackEvent("CMT", "ERROR", response.message);
                if (response.code == -102) {
                    parent.activity.showError(-102, parent.activity.getString(R.string.accesstoken_error));
                    PrefsStore.clearAccessToken(parent.activity);
                    // Both -102 and -103 set lastErrorCode to -102, so code that reads it sees the
                    // same value for either token error.
                    parent.activity.lastErrorCode = -102;
                } else if (response.code == -103) {
                    parent.activity.showError(-103, parent.activity.getString(R.string.phienlamviechethan));
                    PrefsStore.clearAccessToken(parent.activity);
                    parent.activity.lastErrorCode = -102;
                } else {
                    // If the body cannot be parsed or has no message, no error is shown and only
                    // the stack trace is printed.
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        String msg = object.getString("message");
                        parent.activity.showError(response.code, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
