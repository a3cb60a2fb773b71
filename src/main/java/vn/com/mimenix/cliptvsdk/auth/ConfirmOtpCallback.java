/*
 * Handles the reply to the OTP confirm request that OtpFragment.confirmOtp sends after its salt
 * call. On success it parses the account JSON, stores the tokens and raw data, reports the account
 * to the activity's login callback and closes the activity. On any other code, or on a thrown
 * error, it reports the failure with a null account. Each path first hides the loading indicator
 * that ContinueClickListener showed.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.util.Log;

import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;

import vn.com.mimenix.cliptvsdk.R;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.cliptvsdk.util.TokenStorage;
import com.vn.vega.net.HttpRequest;

class ConfirmOtpCallback implements HttpRequest.ResponseCallback<VegaObject<String>> {
    final OtpFragment fragment;

    ConfirmOtpCallback(OtpFragment otpFragment){
        this.fragment = otpFragment;
    }

    @Override
    public void onFinish(VegaObject<String> object) {
        fragment.activity.hideLoading();
        // The response data carries the account tokens, so it is not logged.
        Log.e("data - code", "[redacted]|" + object.getCode());
        fragment.activity.showMessage(object.getMessage());
        // Code 0 is the only success value; any other server code and message go to the host
        // unchanged, with no account.
        if (object.getCode() == 0) {
            SDKAccountObject account = new Gson().fromJson(object.getData(), SDKAccountObject.class);
            // The tokens and raw JSON are stored before onAccountResult runs, so they are already
            // saved when the host handles the result; the return after finish skips the failure
            // report below.
            TokenStorage.saveAccessToken(fragment.activity, account.mAccessToken);
            TokenStorage.saveRefreshToken(fragment.activity, account.mRefreshToken);
            TokenStorage.saveAccountData(fragment.activity, object.getData());
            fragment.activity.loginCallback.onAccountResult(0, object.getMessage(), account);
            fragment.activity.finish();
            return;
        }
        fragment.activity.loginCallback.onAccountResult(object.getCode(), object.getMessage(), null);
    }

    @Override
    public void onError(Throwable th) {
        fragment.activity.hideLoading();
        Log.e("error", th.toString());
        // A thrown error is reported with code -1 and the connection-error text, not with a code
        // read from a response.
        fragment.activity.loginCallback.onAccountResult(-1, fragment.getString(R.string.error_to_connect_server), null);
        fragment.activity.showMessage(fragment.getString(R.string.error_to_connect_server));
    }

    @Override
    public void onStart() {
    }
}
