/*
 * Handles the reply to a recharge-package order for PayPackageFragment. On success it opens
 * VegaIDRechargeGoogleActivity, passing the package id and the reply data as extras. On failure,
 * codes -102 and -103 map to fixed messages and any other code shows the server's message. A
 * transport error shows the error text under code -404.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.google.billing.VegaIDRechargeGoogleActivity;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class RechargePackageCallback extends ObjectCallback {
    final PayPackageFragment owner;
    final String packageId;

    RechargePackageCallback(PayPackageFragment owner, String packageId) {
        this.owner = owner;
        this.packageId = packageId;
    }

    @Override
    public void onError(String error) {
        // Both the fragment's activity field and getActivity() must be present; getActivity() is
        // null once the fragment is detached.
        if (this.owner.activity == null || this.owner.getActivity() == null) {
            return;
        }

        Log.e("error", error);
        this.owner.showErrorToast(-404, error);
        if (this.owner.activity == null) {
            return;
        }

        this.owner.activity.dismissProgress();
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (this.owner.activity == null || this.owner.getActivity() == null) {
            return;
        }

        // The progress dialog closes before any branch runs, failures included.
        this.owner.activity.dismissProgress();
        if (success) {
            Intent intent = new Intent(this.owner.getActivity(), VegaIDRechargeGoogleActivity.class);
            intent.putExtra("product id recharge package", this.packageId);
            // The reply data goes under the key "no order", and the package id under "product id
            // recharge package".
            intent.putExtra("no order", response.data);
            this.owner.getActivity().startActivity(intent);
        } else {
            int code = response.code;
            if (code == -102) {
                this.owner.showErrorToast(-102, this.owner.activity.getString(R.string.accesstoken_error));
                this.owner.activity.lastErrorCode = -102;
            } else if (code == -103) {
                // -103 shows the phienlamviechethan string, and lastErrorCode is set to -102 in
                // both the -102 and -103 branches.
                this.owner.showErrorToast(-103, this.owner.activity.getString(R.string.phienlamviechethan));
                this.owner.activity.lastErrorCode = -102;
            } else {
                try {
                    // Other codes read message from the reply's string form; on a JSONException
                    // the trace is printed and no toast is shown.
                    this.owner.showErrorToast(code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
