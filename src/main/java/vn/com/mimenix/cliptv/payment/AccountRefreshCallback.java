/*
 * Stores the account from a successful account fetch as the application-wide account, then asks
 * AppUtils for the expiry text. Failures are only printed to the log and nothing is shown to the
 * user.
 */
package vn.com.mimenix.cliptv.payment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.util.AppUtils;

class AccountRefreshCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {

    final ListPackageFragment fragment;


    AccountRefreshCallback(ListPackageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable e) {

        e.printStackTrace();
    }

    @Override
    public final void onFinish(VegaObject<Account> response) {

        // Code 0 marks success; a null response or any other code leaves the stored account as it
        // was.
        if (response != null && response.getCode() == 0) {
            ClipApplication.account = response.getData();
            try {
                // Any exception thrown while building the expiry text is caught and printed, so it
                // cannot undo the account that was just stored.
                AppUtils.getExpiredDateText();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    @Override
    public final void onStart() {
    }

}
