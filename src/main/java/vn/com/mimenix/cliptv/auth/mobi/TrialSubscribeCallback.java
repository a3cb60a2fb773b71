/*
 * Handles the trial subscription check that LoginFragment sends in trial mode, and times the
 * request with a Firebase Performance trace named app/account/trial_subscribe.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;

import com.vn.vega.net.HttpRequest;

class TrialSubscribeCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final LoginFragment fragment;

    TrialSubscribeCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        fragment.hideLoading();
        // The guard is cleared before the code is examined, whatever the code turns out to be.
        fragment.couponRequested = false;
        // A null response only hides loading and stops the trace.
        if (vegaObject != null) {
            // Code 0 goes on to the coupon request, 200 shows the trial dialog, and any other code
            // shows its message and lets the user try again.
            if (vegaObject.getCode() == 0) {
                fragment.tvError.setText("");
                fragment.requestCoupon();
            } else if (vegaObject.getCode() == 200) {
                fragment.showTrialDialog(vegaObject.getMessage());
            } else {
                fragment.tvError.setText(vegaObject.getMessage());
                fragment.btnContinue.setEnabled(true);
            }
        }
        // The trace started in onStart is stopped once the request has finished, including when
        // the response is null.
        fragment.perfTrace.stop();
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.hideLoading();
        fragment.btnContinue.setEnabled(true);
        fragment.couponRequested = false;
    }

    @Override
    public void onStart() {
        fragment.showLoading();
        // The trace is stored on the fragment so that onFinish stops the same instance.
        fragment.perfTrace = FirebasePerformance.getInstance().newTrace("app/account/trial_subscribe");
        fragment.perfTrace.start();
    }
}
