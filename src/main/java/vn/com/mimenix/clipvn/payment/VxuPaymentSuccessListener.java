package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

/**
 * After a successful VXU payment, totalPay is stored on the account. Then paymentListener receives
 * code 0 with the server message.
 */
class VxuPaymentSuccessListener implements RechargeDispatcher.PaymentCallback {
    final VxuCallback callback;
    final ApiResponse response;

    VxuPaymentSuccessListener(VxuCallback callback, ApiResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onResult3(int totalPay) {
        VegaSdkManager.getInstance().account.mTotal_Pay = totalPay;

        try {
            if (VegaSdkManager.getInstance().paymentListener != null) {
                VegaSdkManager.getInstance().paymentListener.onPayment(0, new JSONObject(this.response.toString()).getString("message"), VegaIdSdkApi.PaymentMethod2.VXU, VegaSdkManager.getInstance().account.mTotal_Pay);
            }

            // finish is inside the try, so a JSONException skips both the listener call and
            // closing the activity.
            this.callback.payment.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
