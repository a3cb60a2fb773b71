/*
 * Receives the result of the salt-then-verify chain started by AuthRequests.verifyOtp. On code 0
 * it parses the reply's data into an account, stores it in AccountSession and persists the phone,
 * access token and raw response through TokenStorage; it then reports the code, message and
 * account to the caller. Each of onStart, onFinish and onError writes an activity log entry with
 * the phone, network type and a masked code.
 */
package vn.com.mimenix.cliptvsdk.auth2;

import android.content.Context;

import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptvsdk.AccountSession;
import vn.com.mimenix.cliptvsdk.R;
import vn.com.mimenix.cliptvsdk.callback.OtpLoginCallback;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.cliptvsdk.util.ActivityLogger;
import vn.com.mimenix.cliptvsdk.util.TokenStorage;

final class OtpLoginListener implements HttpRequest.ResponseCallback<VegaObject<String>> {
    final OtpLoginCallback callback;
    final String phone;
    final Context context;
    final String otp;

    OtpLoginListener(String phone, Context context, String otp, OtpLoginCallback callback) {
        this.phone = phone;
        this.context = context;
        this.otp = otp;
        this.callback = callback;
    }

    // the one-time password itself is never written to the activity log
    private String maskedOtp() {
        // Example: "123456" and "9" both log as six asterisks, and null or empty logs as an empty
        // string, so the length is never revealed.
        return otp == null || otp.isEmpty() ? "" : "******";
    }

    @Override
    public void onFinish(VegaObject<String> response) {
        SDKAccountObject accountObject = null;

        // Code 0 is the only success case; for any other code accountObject stays null and nothing
        // is stored.
        if (response.getCode() == 0) {
            Gson gson = new Gson();
            // The data string is parsed as JSON into SDKAccountObject; the session is set before
            // the callback runs, so the account is already available in memory when the caller is
            // told.
            accountObject = gson.fromJson(response.getData(), SDKAccountObject.class);
            AccountSession.getInstance().account = accountObject;
            TokenStorage.savePhone(context, accountObject.phone);
            TokenStorage.saveAccessToken(context, accountObject.mAccessToken);
            TokenStorage.saveAccountResponse(context, response.toString());
        }

        // The callback runs for every code, before the log entry is written.
        callback.onLoginResult(response.getCode(), response.getMessage(), accountObject);

        String content = phone + " - " + NetworkUtil.getNetworkType(context) + " - " + maskedOtp() + " - " + response.getCode() + " - " + response.getMessage();
        ActivityLogger.log(context, "ĐĂNG NHẬP", "NHẬP MÃ OTP - SAU KHI GỌI API", content);
    }

    @Override
    public void onError(Throwable e) {
        // Connection failures are reported as code -404 with a resource message and never with an
        // account; the log keeps the exception text.
        callback.onLoginResult(-404, context.getString(R.string.error_to_connect_server), null);

        String content = phone + " - " + NetworkUtil.getNetworkType(context) + " - " + maskedOtp() + " - " + "(-404)"
                + " - " + e.getMessage();
        ActivityLogger.log(context, "ĐĂNG NHẬP", "NHẬP MÃ OTP - SAU KHI GỌI API", content);
    }

    @Override
    public void onStart() {
        String content = phone + " - " + NetworkUtil.getNetworkType(context) + " - " + maskedOtp();
        ActivityLogger.log(context, "ĐĂNG NHẬP", "NHẬP MÃ OTP - TRƯỚC KHI GỌI API", content);
    }
}
