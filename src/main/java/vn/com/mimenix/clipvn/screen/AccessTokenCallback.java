/*
 * Handles the reply to the payment-method list request made for PayPackageFragment. Whenever the
 * host activity exists, the progress indicator is dismissed. On success, response.data goes to
 * parseRechargeTypes. On failure, the code decides between a toast, closing the activity, or a
 * timestamp refresh that retries through RechargeTypeListener.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class AccessTokenCallback extends ObjectCallback {

    final PayPackageFragment owner;

    AccessTokenCallback(PayPackageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onError(String msgError) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
    }

    @Override
    public void onResult2(boolean isOK, ApiError apiError, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();

        // This check comes after the dismiss so the progress indicator is cleared even when the
        // fragment has already been detached.
        if (!owner.isAdded()) {
            return;
        }

        if (isOK) {
            owner.parseRechargeTypes(response.data);
        } else if (response.code == -102) {
            // access token rejected
            owner.showToast(owner.activity.getString(R.string.accesstoken_error));
            owner.activity.finish();
        } else if (response.code == -103) {
            // invalid timestamp: fetch a new one and retry
            AppUrlHelper.requestTimestamp(owner.activity, new RechargeTypeListener(this));
        } else {
            // Any other failing code shows the server's message as it was received.
            owner.showToast(response.message);
        }
    }
}
