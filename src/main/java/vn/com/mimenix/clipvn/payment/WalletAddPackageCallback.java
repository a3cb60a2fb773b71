/*
 * Handles the wallet_addpackage response for its WalletAddPackageRequest, and every path first
 * hides the activity's loading state. Network errors are shown under code -404, and a successful
 * result takes no further action here. A failed result shows the access-token error for -102,
 * opens a BillingConfirmDialog built from the package fields for -103, and otherwise shows the
 * server's message.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.billing.BillingConfirmDialog;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;

class WalletAddPackageCallback extends ObjectCallback {
    final WalletAddPackageRequest request;

    WalletAddPackageCallback(WalletAddPackageRequest request) {
        this.request = request;
    }

    @Override
    public void onError(String message) {
        request.activity.hideLoading();
        request.activity.showError(-404, message);
    }

    @Override
    public void onResult2(boolean success, ApiError model, ApiResponse response) {
        this.request.activity.hideLoading();
        if (!success) {
            int code = response.code;
            if (code == -102) {
                this.request.activity.showError(-102, this.request.activity.getString(R.string.accesstoken_error));
                // Stores -102 in the activity's lastErrorCode as well as showing it.
                this.request.activity.lastErrorCode = -102;
            } else if (code == -103) {
                // The dialog receives the same package fields the request was built with, the
                // wallet_addpackage action URI and a null final argument.
                new BillingConfirmDialog(this.request.activity, this.request.requestContext, this.request.packageId,
                        this.request.packageCode, this.request.packageName, this.request.price,
                        this.request.duration, this.request.description, this.request.userName,
                        "inapp://?action=wallet_addpackage", null).show();
            } else {
                // If the response has no parsable "message", the stack trace is printed and the
                // response's message is shown as the error.
                try {
                    this.request.activity.showError(response.code,
                            new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.request.activity.showError(response.code, response.message);
                }
            }
        }
    }
}
