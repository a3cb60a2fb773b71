/*
 * Handles the reply to a coin purchase started by CoinPurchase, dismissing the progress indicator
 * first in every path. A successful reply opens PaymentWebFragment with the returned data as the
 * payment URL, the ATM method and the purchase amount. A failed reply shows a message chosen by
 * the reply's code.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.PaymentWebFragment;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class CoinPurchaseCallback extends ObjectCallback {

    final CoinPurchase owner;

    CoinPurchaseCallback(CoinPurchase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        this.owner.activity.dismissProgress();
        // Errors that arrive as a plain string are shown under the fixed code -404.
        this.owner.activity.showError(-404, error);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        this.owner.activity.dismissProgress();
        if (success) {
            Bundle bundle = new Bundle();
            // The fragment receives its values through these bundle keys, with response.data as
            // the payment URL.
            bundle.putString("url payment", response.data);
            bundle.putString("phương thức thanh toán qua webview", VegaIdSdkApi.PaymentMethod2.ATM.toString());
            bundle.putString("amount", owner.amount);
            PaymentWebFragment fragment = new PaymentWebFragment();
            this.owner.activity
                    .pushFragmentWithHome(fragment, bundle);
        }
        else {
            // Codes -102 and -103 show local strings and set lastErrorCode. Any other code shows
            // the "message" field parsed from response.toString().
            if(response.code == -102){
                this.owner.activity.showError(-102,
                        this.owner.activity.getString(R.string.accesstoken_error));
                this.owner.activity.lastErrorCode = -102;
            } else if(response.code == -103) {
                this.owner.activity.showError(-103,
                        this.owner.activity.getString(R.string.phienlamviechethan));
                this.owner.activity.lastErrorCode = -102;
            } else {
                // If response.toString() is not JSON or lacks "message", the exception is only
                // printed and no error is shown.
                try {
                    JSONObject json = new JSONObject(response.toString());
                    this.owner.activity.showError(response.code,json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
