/*
 * Turns the get-balance API response into a call on the handler's VegaIDGetBalanceListener with a
 * code, a message and a balance. Success reports code 0 with the total read from the data JSON. On
 * -102 it first clears the stored token and account and notifies the token-expired listener. On
 * -103 it starts a token refresh instead of reporting. Other failures report the server's code,
 * and network errors report -404; both give a zero balance.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class GetBalanceCallback extends ObjectCallback {
    final VegaIdBalanceHandler handler;

    GetBalanceCallback(VegaIdBalanceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (success) {
            try {
                // response.data is itself a JSON string, so {"total":1200} gives a total of 1200.
                // If parsing fails, the trace is printed and the listener is not called.
                int total = (new JSONObject(response.data)).getInt("total");
                this.handler.balanceListener.onResult(0, (new JSONObject(response.toString())).getString("message"), total);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            int code = response.code;
            if (code == -102) {
                PrefsStore.clearAccessToken(this.handler.activity);
                VegaSdkManager.getInstance().account = null;
                if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                    VegaSdkManager.getInstance().tokenExpiredListener.onToken(-102, this.handler.activity.getString(R.string.accesstoken_error), TypeRefreshToken.VGSDK_EXP_PROFILE);
                }

                try {
                    this.handler.balanceListener.onResult((new JSONObject(response.toString())).getInt("code"), (new JSONObject(response.toString())).getString("message"), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (code == -103) {
                // On -103 the balance listener gets no call here. The refresh runs only when the
                // activity is a NativeActivityBase; otherwise nothing happens.
                if (this.handler.activity instanceof NativeActivityBase) {
                    AppUrlHelper.requestTimestamp(this.handler.activity, new BalanceRefreshListener(this));
                }
            } else {
                try {
                    this.handler.balanceListener.onResult((new JSONObject(response.toString())).getInt("code"), (new JSONObject(response.toString())).getString("message"), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        // Transport errors report -404 with a zero balance, the same code AtmAddCoinCallback uses
        // for network failures.
        this.handler.balanceListener.onResult(-404, message, 0);
    }
}
