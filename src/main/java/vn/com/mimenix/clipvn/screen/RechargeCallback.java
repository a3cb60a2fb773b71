/*
 * Handles the reply to PaywayFragment's recharge request. Every path first dismisses the progress
 * indicator. A success stores response.data on the fragment, clears the billing activity's
 * finishOnBack flag and starts GameTopUpLauncher. Codes -102 and -103 show their own string
 * resource and finish the activity. Any other failure shows the server's message in a toast.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.payment.GameTopUpLauncher;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.PaymentMethod2;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeCallback extends ObjectCallback {
    final PaywayFragment host;

    RechargeCallback(PaywayFragment host) {
        this.host = host;
    }

    @Override
    public void onError(String error) {
        host.activity.dismissProgress();
        host.activity.showToast(error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        host.activity.dismissProgress();
        if (success) {
            // The same response.data value is written to both orderId and customerPhone.
            host.orderId = response.data;
            host.customerPhone = response.data;
            ((VegaIDActivityBilling) host.getActivity()).finishOnBack = false;
            // The amount passed to the launcher is the integer amount multiplied by exchangeRate,
            // with no divisor. For example, "20" with rate 1000 passes the product of 20 and 1000.
            GameTopUpLauncher.launch(
                host.activity,
                host.secretCode,
                Integer.parseInt(host.amount) * VegaSdkManager.getInstance().exchangeRate,
                PaymentMethod2.DEFAULT,
                host.rechargeName,
                VegaSdkManager.getInstance().account.mFullName);

        } else if (response.code == -102) {
            host.activity.showToast(host.activity.getString(R.string.accesstoken_error));
            host.activity.finish();
        } else if (response.code == -103) {
            host.activity.showToast(host.activity.getString(R.string.phienlamviechethan));
            host.activity.finish();
        } else { // Other error
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                // The message is read under the literal key "message" from the response's string
                // form. If that parse fails, only a stack trace is printed and no toast appears.
                host.activity.showToast(jsonObject.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
