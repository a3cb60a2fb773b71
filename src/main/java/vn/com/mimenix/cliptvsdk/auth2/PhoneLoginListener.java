/*
 * Receives the outcome of the salt-then-OTP chain from AuthRequests.requestOtp and forwards the
 * code and message to the caller's ResultCallback. Each callback also logs the phone and network
 * type, and the finish and error paths add the code and message.
 */
package vn.com.mimenix.cliptvsdk.auth2;

import android.content.Context;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptvsdk.R;
import vn.com.mimenix.cliptvsdk.callback.ResultCallback;
import vn.com.mimenix.cliptvsdk.util.ActivityLogger;

final class PhoneLoginListener implements HttpRequest.ResponseCallback<VegaObject<String>> {
    final ResultCallback callback;
    final String phone;
    final Context context;

    PhoneLoginListener(String phone, Context context, ResultCallback callback) {
        this.phone = phone;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFinish(VegaObject<String> response) {
        callback.onResult(response.getCode(), response.getMessage());
        ActivityLogger.log(context, "ĐĂNG NHẬP", "NHẬP ĐIỆN THOẠI - SAU KHI GỌI API", phone + " - " + NetworkUtil.getNetworkType(context) + " - " + response.getCode() + " - " + response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // Connection failures become code -404 with the resource message, while the log records
        // the exception text instead.
        callback.onResult(-404, context.getString(R.string.error_to_connect_server));
        ActivityLogger.log(context, "ĐĂNG NHẬP", "NHẬP ĐIỆN THOẠI - SAU KHI GỌI API", phone + " - " + NetworkUtil.getNetworkType(context) + " - " + "(-404)"
                + " - " + e.getMessage());
    }

    @Override
    public void onStart() {
        ActivityLogger.log(context, "ĐĂNG NHẬP", "NHẬP ĐIỆN THOẠI - TRƯỚC KHI GỌI API", phone + " - " + NetworkUtil.getNetworkType(context));
    }
}
