/*
 * OTP step for cancelling a package for the signed-in account. initViews shows the account's
 * phone, wires the close and confirm buttons, and watches the code field with OtpTextWatcher. That
 * watcher stores the typed text in the static otpCode and enables confirm. Confirm runs requestOtp
 * through OtpRequestClickListener, and requestOtp sends the account phone and stored code to
 * AuthRequests.verifyOtp with a LoginResultListener. buildAccountParams turns an SDK account
 * object into a flat map of string parameters.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseFragment;

import java.util.HashMap;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.auth2.AuthRequests;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

public class ConfirmOTPCancelPackageFragmnet extends BaseFragment {
    private View.OnClickListener confirmListener = new OtpRequestClickListener(this);
    private View.OnClickListener closeListener = new ConfirmOTPClickListener(this);

    /**
     * Static, so the last code typed on any instance of this screen persists; OtpTextWatcher does
     * not clear it when the field is emptied.
     */
    static String otpCode;
    PaymentPackage paymentPackage;
    private Account account;
    @BindView(R.id.tv_confirm_otp)
    TextView tv_confirm_otp;
    @BindView(R.id.tv_phone_cancel)
    TextView tv_phone_cancel;
    @BindView(R.id.btn_closec_otpc)
    Button btn_closec_otp;
    @BindView(R.id.btn_confirm_otpc)
    Button btn_confirm_otp;
    @BindView(R.id.tv_cancel_otp)
    TextView tv_cancel_otp;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_send_back)
    TextView tv_send_back;

    /**
     * Reads the phone from the account set in initViews, so it must run after initViews; the same
     * phone string is also handed to the result listener.
     */
    final void requestOtp() {
        String phone = account.getPhone();
        AuthRequests.verifyOtp(getActivity(), phone, otpCode, new LoginResultListener(this, phone));
    }

    @Override
    protected void initViews(Bundle state) {
        // Takes the application-wide account as it is; the phone is shown after a leading space.
        account = ClipApplication.account;
        tv_phone_cancel.setText(" " + account.getPhone());
        btn_closec_otp.setOnClickListener(closeListener);
        btn_confirm_otp.setOnClickListener(confirmListener);
        edt_phone.addTextChangedListener(new OtpTextWatcher(this));
    }

    /**
     * Every key is always put, and a null field becomes an empty string, so the map holds no null
     * values.
     */
    final HashMap<String, String> buildAccountParams(SDKAccountObject object) {
        String deviceId = AppUtils.getDeviceId(getActivity());

        HashMap<String, String> params = new HashMap<>();

        if (object.mAccountId != null)
            params.put("account_id", object.mAccountId);
        else
            params.put("account_id", "");

        if (object.mName != null)
            params.put("account_name", object.mName);
        else
            params.put("account_name", "");

        if (object.mAccessToken != null)
            params.put("access_token", object.mAccessToken);
        else
            params.put("access_token", "");

        if (object.phone != null && object.phone.length() > 0)
            params.put("phone", object.phone);
        else
            params.put("phone", "");

        // The device id comes from AppUtils and is sent as an empty string when it is null.
        params.put("device_id", deviceId == null ? "" : deviceId);
        if (object.email != null)
            params.put("email", object.email);
        else
            params.put("email", "");

        // username repeats mName, the same value that is sent as account_name.
        if (object.mName != null)
            params.put("username", object.mName);
        else
            params.put("username", "");

        if (object.mFullName != null)
            params.put("fullname", object.mFullName);
        else
            params.put("fullname", "");

        // A status of 0 is sent as an empty string and any other value as its decimal text; for
        // example, 1 becomes "1".
        if (object.mVerifyMobileStatus != 0)
            params.put("is_verify_mobile", "" + object.mVerifyMobileStatus);
        else
            params.put("is_verify_mobile", "");

        if (object.mVerifyEmailStatus != 0)
            params.put("is_verify_email", "" + object.mVerifyEmailStatus);
        else
            params.put("is_verify_email", "");

        if (object.mAvatar != null)
            params.put("avatar", object.mAvatar);
        else
            params.put("avatar", "");

        // address and birth_day are always sent empty.
        params.put("address", "");
        params.put("birth_day", "");
        if (object.mRefreshToken != null)
            params.put("refresh_token", object.mRefreshToken);
        else
            params.put("refresh_token", "");

        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_otp_cancel_package;
    }
}
