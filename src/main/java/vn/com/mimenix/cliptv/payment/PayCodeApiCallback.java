/*
 * Handles the Clip code payment request for PayCodeClipFragment, using state held on that
 * fragment. onStart starts a Firebase Performance trace and shows the loading indicator. onFinish
 * shows either the server's message or the success dialog, sends an analytics event, clears
 * submitting and stops the trace. onError clears submitting, shows the generic error and sends an
 * analytics event. Each analytics label has the form phone-expiry-code-message and reads
 * ClipApplication.account, which must not be null.
 */
package vn.com.mimenix.cliptv.payment;

import android.text.Html;
import android.view.View;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

/**
 * Any non-zero code counts as a failure. A code of 0 takes the success branch; a null response shows the generic error.
 */
class PayCodeApiCallback implements ResponseCallback<VegaObject<Account>> {
    final PayCodeClipFragment fragment;
    /**
     * May be null; the failure and error labels then use the cached account's expiry time.
     */
    final PaymentPackage paymentPackage;

    PayCodeApiCallback(PayCodeClipFragment fragment, PaymentPackage paymentPackage) {
        this.fragment = fragment;
        this.paymentPackage = paymentPackage;
    }

    @Override
    public void onFinish(VegaObject<Account> response) {
        fragment.hideLoading();
        if (response != null && response.getCode() != 0) {
            String message = response.getMessage();
            fragment.tvmess.setVisibility(View.VISIBLE);
            fragment.tvmess.setText(Html.fromHtml(message));
            // The failure message is hidden after 8000 ms by the fragment's hideRunnable.
            fragment.handler.postDelayed(fragment.hideRunnable, 8000);
            // For a response with code 3 and message "m", the label ends in "-3-m".
            String datas = ClipApplication.account.getPhone() + "-" + (paymentPackage == null ? ClipApplication.account.getExpired_time() : paymentPackage.getExpire_string()) + "-" + response.getCode() + "-" + response.getMessage();
            AnalyticsTracker.getInstance(fragment.getActivity()).sendEvent("THANH TOÁN", "Mã Thẻ Clip - Sau khi gọi API", 82, datas);
        } else if (response == null) {
            fragment.showToast(fragment.getString(R.string.api_error));
        } else {
            fragment.tvmess.setVisibility(View.GONE);
            fragment.showSuccessDialog(response);
            // On success, phone and expiry come from the returned account instead of the cached
            // one, when the response carries one.
            Account account = response.getData() != null ? response.getData() : ClipApplication.account;
            String datasSuccess = account.getPhone() + "-" + (account.getCurrentPackage() == null ? account.getExpired_time() : account.getCurrentPackage().getExpire_string()) + "-" + response.getCode() + "-" + response.getMessage();
            AnalyticsTracker.getInstance(fragment.getActivity()).sendEvent("THANH TOÁN", "Mã Thẻ Clip - Sau khi gọi API", 82, datasSuccess);
        }
        // Runs on every onFinish path, so another submission is allowed and the trace started in
        // onStart is stopped.
        fragment.submitting = false;
        fragment.trace.stop();
    }

    @Override
    public void onError(Throwable e) {
        fragment.hideLoading();
        fragment.submitting = false;
        fragment.showToast(fragment.getString(R.string.api_error));
        // The error label always uses 404 as its code, whatever the cause of the failure.
        String datas = ClipApplication.account.getPhone() + "-" + (paymentPackage == null ? ClipApplication.account.getExpired_time() : paymentPackage.getExpire_string()) + "-" + 404 + "-" + fragment.getString(R.string.api_error);
        AnalyticsTracker.getInstance(fragment.getActivity()).sendEvent("THANH TOÁN", "Mã Thẻ Clip - Sau khi gọi API", 82, datas);
    }

    @Override
    public void onStart() {
        // A new trace is created for each request and stored on the fragment, so onFinish stops
        // the same trace.
        fragment.trace = FirebasePerformance.getInstance().newTrace("app/account/package_action?dev=1");
        fragment.trace.start();
        fragment.showDefaultLoading();
    }
}
