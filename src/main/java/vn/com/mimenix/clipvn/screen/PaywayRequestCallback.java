/*
 * Handles the reply to the RechargeTypeRequest sent by GabaPaywayFragment.loadData. Success passes
 * the raw data string to loadPayways, which builds the list. Failures are reported as toasts, and
 * the session codes -102 and -103 are handled separately.
 */
package vn.com.mimenix.clipvn.screen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

/**
 * Handles the recharge-type list reply for GabaPaywayFragment. The progress dialog is dismissed on
 * every path.
 */
class PaywayRequestCallback extends ObjectCallback {

    final GabaPaywayFragment owner;

    PaywayRequestCallback(GabaPaywayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        // Transport errors bypass the code handling below and show the raw error text.
        Log.e("error", error);
        owner.activity.dismissProgress();
        owner.activity.showToast(error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        owner.activity.dismissProgress();
        Log.e("Lấy List PTTT", response.toString());



        if (success) {
            // loadPayways parses this as a JSON array; any other content is caught there, leaving
            // only the header and step rows.
            owner.loadPayways(response.data);
        } else {
            if (response.code == -102) {

                owner.activity.showToast(owner.activity.getString(R.string.accesstoken_error));

                // Code -102 signs the user out locally: the stored access token and the shared
                // account are cleared and the host activity is closed.
                PrefsStore.clearAccessToken(owner.activity);

                VegaSdkManager.getInstance().account = null;

                owner.activity.finish();

            } else if (response.code == -103) {

                // Code -103 starts a token refresh instead of showing an error.
                TokenRequestHandler requestHandler = new TokenRequestHandler(owner.activity, null, "1" +
                        "000000", "recharge type");
                requestHandler.refreshToken();
            } else {

                try {
                    // Any other failure shows the server's "message" field. If that field is
                    // missing, the message the request read is shown instead.
                    String mess = new JSONObject(response.toString()).getString("message");
                    owner.activity.showToast(mess);

                } catch (JSONException e) {
                    e.printStackTrace();
                    owner.activity.showToast(response.message);
                }
            }
        }
    }
}
