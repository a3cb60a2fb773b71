/*
 * Handles the reply to a recharge order request. Progress is dismissed first. Success opens the
 * Google recharge activity carrying the product id and the reply data, while failure shows a
 * message chosen by the reply code.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.google.billing.VegaIDRechargeGoogleActivity;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargePaywayCallback extends ObjectCallback {
    final PaywayFragment fragment;
    final String productId;

    RechargePaywayCallback(PaywayFragment fragment, String productId) {
        super();
        this.fragment = fragment;
        this.productId = productId;
    }

    @Override
    public void onError(String s) {
        // Transport failures are shown with code -404 and the raw text.
        Log.e("error", s);
        fragment.activity.dismissProgress();
        fragment.activity.showError(-404, s);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        fragment.activity.dismissProgress();
        if (success) {
            // getActivity() must be non-null here, so the fragment needs to be attached when the
            // reply arrives.
            Intent ii = new Intent(fragment.getActivity(), VegaIDRechargeGoogleActivity.class);
            // The extra keys are literal strings with spaces, so the reading activity has to use
            // exactly the same strings.
            ii.putExtra("product id recharge package", productId);
            ii.putExtra("no order", response.data);
            fragment.getActivity().startActivity(ii);
        } else {
            if (response.code == -102) {
                fragment.activity.showError(-102, fragment.activity.getString(R.string.accesstoken_error));
                fragment.activity.lastErrorCode = -102;
            } else if (response.code == -103) {
                // Both -102 and -103 set lastErrorCode to -102; they differ only in the string
                // resource shown.
                fragment.activity.showError(-103, fragment.activity.getString(R.string.phienlamviechethan));
                fragment.activity.lastErrorCode = -102;
            } else {
                try {
                    // Other codes show the "message" field of response.toString(). If that text is
                    // not JSON with such a field, the message the request read is shown instead.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    fragment.activity.showError(response.code, jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.activity.showError(response.code, response.message);
                }
            }
        }
    }
}
