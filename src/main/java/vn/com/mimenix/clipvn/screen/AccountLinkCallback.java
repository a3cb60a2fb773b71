/*
 * Handles the server reply to a social-account link request made from UserDetailFragment. Both
 * callbacks return early when the fragment's activity is gone, then dismiss the progress dialog.
 * On success it passes the server's "message" to the shared account-info listener and switches to
 * an account screen. On failure it maps the session codes -102 and -103 to localized errors and
 * otherwise shows the server message with the reply code.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AccountLinkCallback extends ObjectCallback {
    final UserDetailFragment owner;

    AccountLinkCallback(UserDetailFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        // A null activity means the fragment is detached, so nothing is shown and the progress
        // dialog is left to its owner.
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        owner.activity.showError(- 404, error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }

        owner.activity.dismissProgress();
        if (success) {
            try {
                // A reply without a "message" field only skips this notification; the screen
                // switch below still runs.
                VegaSdkManager.getInstance().showAccountInfoListener.onChanged(new JSONObject(response.toString()).getString("message"),
                        VegaSdkManager.getInstance().account, VegaIdSdkApi.AccountAction.CONNECT_SOCIAL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (VegaSdkManager.getInstance().isTestMode) {
                owner.activity.showFragment(new AccountHeaderController(), null);
            } else {
                owner.activity.showFragment(new VegaIDFragmentAccountController(), null);
            }
        } else {

            owner.activity.dismissProgress();
            if (response.code == -102) {
                owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                owner.activity.lastErrorCode = -102;
            } else if (response.code == -103) {
                owner.activity.showError(-103, owner.activity.getString(R.string.phienlamviechethan));
                owner.activity.lastErrorCode = -102;
            } else {
                // For any other failure code, a reply without "message" shows no error at all,
                // because the progress dialog was already dismissed.
                try {
                    String mess = new JSONObject(response.toString()).getString("message");
                    owner.activity.showError(response.code, mess);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
