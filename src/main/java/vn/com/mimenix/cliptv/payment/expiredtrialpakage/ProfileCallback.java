/*
 * Handles the profile reply after a payment. A code-0 reply replaces the global account, and the
 * expiry text helper is then called with any exception printed. Errors and other codes are only
 * printed or ignored, and the account stays as it was.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.util.AppUtils;

class ProfileCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    final ExpiredPackageActtivity activity;

    ProfileCallback(ExpiredPackageActtivity expiredPackageActtivity) {
        activity = expiredPackageActtivity;
    }

    /**
     * No loading indicator is shown for this request.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Account> vegaObject) {
        if ((vegaObject != null) && (vegaObject.getCode() == 0)) {
            ClipApplication.account = vegaObject.getData();
            try {
                // Runs after the global account is replaced, so it reads the new account; its
                // return value is not kept.
                AppUtils.getExpiredDateText();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
