/*
 * Handles the server reply to a recharge order request for one product. On success it stores the
 * product and the returned order number on the activity, then creates and initializes a new
 * BillingHelper with that order number as developer payload. On failure it shows an error chosen
 * by the returned code.
 */
package vn.com.mimenix.clipvn.google.billing;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeResponseHandler
extends ObjectCallback
{
    final String productId;
    final VegaIDRechargeGoogleActivity activity;

    RechargeResponseHandler(VegaIDRechargeGoogleActivity activity, String productId)
    {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onError(String error)
    {
        Log.e("error", error);
        // A transport-level error is shown with the code -404.
        activity.showError(-404, error);
        activity.dismissProgress();
    }

    @Override
    public void onResult2(boolean success, ApiError code, ApiResponse obj)
    {
        // Progress is dismissed before branching, so it closes on success and on failure alike.
        activity.dismissProgress();
        if (success) {
            activity.productId = productId;
            activity.orderNumber = obj.data;
            activity.billingHelper = new com.android.vending.billing.util.BillingHelper(activity, activity.licenseKey, activity);
            activity.billingHelper.initialize(activity);
            activity.billingHelper.setDeveloperPayload(activity.orderNumber);
        } else {
            int responseCode = obj.code;
            if (responseCode == -102) {
                activity.showError(-102, activity.getString(R.string.accesstoken_error));
                // Both the -102 and -103 branches record -102 as the last error code.
                activity.lastErrorCode = -102;
            } else if (responseCode == -103) {
                activity.showError(-103, activity.getString(R.string.phienlamviechethan));
                activity.lastErrorCode = -102;
            } else {
                try {
                    // For any other code, the message is read from the "message" key of the
                    // response's string form. If that is not valid JSON or lacks the key, nothing
                    // is shown and only the stack trace is printed.
                    JSONObject respBody = new JSONObject(obj.toString());
                    String message = respBody.getString("message");
                    activity.showError(responseCode, message);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
