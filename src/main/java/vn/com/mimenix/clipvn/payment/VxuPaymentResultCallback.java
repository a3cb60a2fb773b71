/*
 * Handles the vxu_addcoin response for a CoinPaymentRequest. It hides the progress dialog and logs
 * the outcome to analytics. On success or code -1 it lowers the cached account total, reports to
 * the SDK payment listener and closes the activity. Other failure codes show an access-token
 * error, start a token refresh, or show the server's message.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class VxuPaymentResultCallback extends ObjectCallback {

    final CoinPaymentRequest request;

    VxuPaymentResultCallback(CoinPaymentRequest request) {
        this.request = request;
    }

    @Override
    public void onError(String message) {
        request.activity.dismissProgress();
        // Errors arriving here are shown under the fixed code -404 along with the raw message.
        request.activity.showError(-404, message);
        AnalyticsHelper.trackEvent("PAY_VXU", "ERROR", message);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse result) {
        request.activity.dismissProgress();
        if (success) {

            AnalyticsHelper.trackEvent("PAY_VXU", "SUCCESS",result.message);
            // orderId is parsed as an int and subtracted; for example, mTotal_Pay 500 with orderId
            // "200" leaves 300, which is what the listener receives. A non-numeric orderId throws
            // NumberFormatException, which is not caught here.
            VegaSdkManager.getInstance().account.mTotal_Pay -= Integer.parseInt(request.orderId);

            try {

                // The message is re-read as JSON from result.toString(). If that fails, the
                // JSONException is printed and finish is skipped, so the activity stays open.
                if (VegaSdkManager.getInstance().paymentListener != null)
                    VegaSdkManager.getInstance().paymentListener.onPayment(0, new JSONObject(result.toString()).getString("message"),
                            VegaIdSdkApi.PaymentMethod2.VXU, VegaSdkManager.getInstance().account.mTotal_Pay);

                request.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            AnalyticsHelper.trackEvent("PAY_VXU", "ERROR",result.message);
            // Code -1 deducts the amount as success does and reports status -1. It then returns
            // without reaching the code checks below.
            if (result.code == -1) {
                VegaSdkManager.getInstance().account.mTotal_Pay -= Integer.parseInt(request.orderId);
                try {

				if (VegaSdkManager.getInstance().paymentListener != null)
					VegaSdkManager.getInstance().paymentListener.onPayment(-1,
							new JSONObject(result.toString()).getString("message"), VegaIdSdkApi.PaymentMethod2.VXU, VegaSdkManager.getInstance().account.mTotal_Pay);

                    request.activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }

            int code = result.code;

            // -102 shows the access-token message and records it as lastErrorCode. -103 hands
            // orderId, itemId and serverId to TokenRequestHandler to refresh the token. Any other
            // code shows the server's message.
            if (code == -102)
            {
                request.activity.showError(-102, request.activity.getString(R.string.accesstoken_error));
                request.activity.lastErrorCode = -102;
            }
            else if (code == -103)
                new TokenRequestHandler(request.activity, null, request.orderId, request.itemId, request.serverId, "vxu add coin").refreshToken();
            else
            {
                try {
                    request.activity.showError(result.code, new JSONObject(result.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
