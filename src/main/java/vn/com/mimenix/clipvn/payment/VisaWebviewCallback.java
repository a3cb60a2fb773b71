/*
 * Handles the reply to a request owned by a CoinRefreshRequest, and every reply first dismisses
 * progress. With needCache true it turns on fragment back handling on the activity, which it casts
 * to VegaIDActivityBilling, and opens PaymentWebFragment at the returned URL for the VISA method.
 * Code -102 shows an access-token error, and -103 starts a token refresh loaded with the owner's
 * fields. Any other code shows the server's message.
 */
package vn.com.mimenix.clipvn.payment;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.PaymentWebFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class VisaWebviewCallback extends ObjectCallback {

    final CoinRefreshRequest parent;

    VisaWebviewCallback(CoinRefreshRequest parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        parent.activity.dismissProgress();
        // Transport errors are shown with code -404 and the raw error text.
        parent.activity.showError(-404, error);
    }


    @Override
    public void onResult2(boolean needCache, ApiError error, ApiResponse response) {
        parent.activity.dismissProgress();
        if (needCache) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("url payment", response.data);
                ((VegaIDActivityBilling) parent.activity).setUseFragmentBack(true);
                bundle.putString("phương thức thanh toán qua webview",
                        VegaIdSdkApi.PaymentMethod2.VISA.toString());
                Log.e("atm", VegaIdSdkApi.PaymentMethod2.VISA.toString());
                // The amount key is filled from the owner's userKey field.
                bundle.putString("amount", parent.userKey);

                parent.activity.pushFragmentWithHome(new PaymentWebFragment(), bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            switch (response.code) {
                case -102:
                    parent.activity.showError(-102
                            , parent.activity.getString(R.string.accesstoken_error));
                    parent.activity.lastErrorCode = -102;
                    break;
                case -103:
                    // Each owner field is copied into the handler through the setter shown,
                    // together with the fixed "action atm vxu" device key, and all setters run
                    // before refreshToken is called.
                    TokenRequestHandler refreshTokenHandler = new
                            TokenRequestHandler(parent.activity);
                    refreshTokenHandler.setOrderId(parent.signKey);
                    refreshTokenHandler.setName(parent.productId);
                    refreshTokenHandler.setPasswordMd5(parent.payload);
                    refreshTokenHandler.setCredentials(parent.errorCode, parent.transactionId);
                    refreshTokenHandler.setAddress(parent.nonce);
                    refreshTokenHandler.setDeviceKey("action atm vxu");
                    refreshTokenHandler.setUserId(parent.userKey);
                    refreshTokenHandler.setPassword(parent.orderId);
                    refreshTokenHandler.setBirthday(parent.clientId);
                    refreshTokenHandler.refreshToken();
                    break;
                default:
                    // Any other code parses the response again to show its message with that code;
                    // if the message is missing, only the stack trace is printed.
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String errMessage = jsonObject.getString("message");
                        parent.activity.showError(response.code, errMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }
}
