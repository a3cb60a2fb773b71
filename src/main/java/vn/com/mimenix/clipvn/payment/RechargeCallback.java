/*
 * Handles the outcome of a MomoPaymentRequest. It always hides the progress indicator first.
 * Success and code -1 both credit the account and close the activity. Codes -102 and -103 show
 * token or session errors. Any other code shows the response's own message. All balance and
 * total-pay updates write to the VegaSdkManager singleton.
 */
package vn.com.mimenix.clipvn.payment;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeCallback extends ObjectCallback {

	final MomoPaymentRequest request;
	
	RechargeCallback(MomoPaymentRequest momoRequest){
		this.request = momoRequest;
	}
	
    @Override
    public void onError(String error) {
        // Transport failures are shown under the fixed code -404.
        request.activity.dismissProgress();
        request.activity.showError(-404, error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, final ApiResponse response) {
        request.activity.dismissProgress();
        if (success) {
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                // The division runs before the cast. For example, balance "10", amount 20000 and
                // coinRate 100 give 10.0 + 200.0, stored as "210.0". A non-numeric balance makes
                // parseDouble throw NumberFormatException.
                double xulyXu = Double.parseDouble(VegaSdkManager.getInstance().balance)
                        + (double)(request.amount / VegaSdkManager.getInstance().coinRate);
                VegaSdkManager.getInstance().balance = xulyXu + "";
            }
            VegaSdkManager.getInstance().account.mTotal_Pay += request.amount; //tong doanh so

            request.activity.finish();
        } else {
            switch (response.code) {
                case -1:
                    // Code -1 is handled exactly like success: the balance is credited, total pay
                    // increases and the activity finishes.
                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                        double xulyXu = Double.parseDouble(VegaSdkManager.getInstance().balance)
                                + (double)(request.amount / VegaSdkManager.getInstance().coinRate);
                        VegaSdkManager.getInstance().balance = xulyXu + "";
                    }
                    VegaSdkManager.getInstance().account.mTotal_Pay += request.amount; //tong doanh so

                    request.activity.finish();
                    break;
                case -102:
                    request.activity.showError(-102, request.activity.getString(R.string.accesstoken_error));
                    // Both token cases, -102 and -103, record -102 as lastErrorCode.
                    request.activity.lastErrorCode = -102;
                    break;
                case -103:
                    request.activity.showError(-103, request.activity.getString(R.string.phienlamviechethan));
                    request.activity.lastErrorCode = -102;
                    break;
                default:
                    try {
                        // Reparses the response's string form. If "message" is missing, the
                        // exception is only logged and no error is shown.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String message = jsonObject.getString("message");
                        request.activity.showError(response.code, message);
                    } catch (JSONException e) {
                        Log.e("exception", e.toString());
                    }
                    break;
            }
        }
    }
}
