/*
 * Handles the reply to an ATM payment request owned by an AddGameOfflineRequest. Every reply first
 * dismisses the progress indicator on the parent's activity. A successful reply opens
 * PaymentWebViewFragment at the returned payment URL, and a failed one shows the server message or
 * the raw error as a toast.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.PaymentWebViewFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AtmPaymentCallback extends ObjectCallback {

    /**
     * The owning request; only its activity is used here, to dismiss progress, show toasts and
     * push fragments.
     */
    final AddGameOfflineRequest parent;

    AtmPaymentCallback(AddGameOfflineRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        Log.e("error", error);
        parent.activity.dismissProgress();
        parent.activity.showToast(error);

    }


    @Override
    public void onResult2(boolean needCache, ApiError error, ApiResponse response) {
        parent.activity.dismissProgress();
        android.util.Log.e("gaba package atm", response.toString());
        // When needCache is true, response.data is taken as the payment URL and is bundled with
        // the ATM method name under the two string keys for the web-view fragment.
        if (needCache) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("url payment", response.data);
                bundle.putString("phương thức thanh toán qua webview",
                        VegaIdSdkApi.PaymentMethod2.ATM.toString());
                Log.e("atm", VegaIdSdkApi.PaymentMethod2.ATM.toString());
                parent.activity.pushFragmentWithHome(new PaymentWebViewFragment(), bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Otherwise the whole response is parsed again as JSON to read its message. If the
                // message key is missing, the JSONException is only printed and no toast is shown.
                JSONObject jsonObject = new JSONObject(response.toString());
                String errMessage = jsonObject.getString("message");
                parent.activity.showToast(errMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
