/*
 * Handles the account reply that follows a cancel-package request for SeasonCancelPackageFragment.
 * It shows loading while the request runs. A code-0 reply replaces the global account and passes
 * the reply to the result dialog; any other reply passes null instead.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;

class AccountRequestCallback implements HttpRequest.ResponseCallback<VegaObject> {
    final SeasonCancelPackageFragment fragment;

    AccountRequestCallback(SeasonCancelPackageFragment seasonCancelPackageFragment) {
        fragment = seasonCancelPackageFragment;
    }

    /**
     * Loading is shown before the request and hidden in both onFinish and onError.
     */
    @Override
    public void onStart() {
        fragment.showDefaultLoading();
        Log.e("1", "");
    }

    @Override
    public void onFinish(VegaObject vegaObject) {
        fragment.hideLoading();
        if ((vegaObject != null) && vegaObject.getCode() == 0) {
            // A failed cast is caught and printed, which leaves the previous global account in
            // place while the dialog still gets the reply.
            try {
                ClipApplication.account = (Account) vegaObject.getData();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            fragment.showResultDialog(vegaObject);
        } else {
            fragment.showResultDialog(null);
        }
    }

    /**
     * Only hides loading here, so no result dialog appears on a network error.
     */
    @Override
    public void onError(Throwable throwable) {
        fragment.hideLoading();
    }
}
