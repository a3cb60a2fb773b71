/*
 * Handles the response of an account update from the package list fragment, using the fragment's
 * own loading indicator instead of the activity's. On success it shows the server message, reloads
 * the profile and then rebuilds the package list.
 */
package vn.com.mimenix.cliptv.payment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.model.Account;

class AccountUpdateCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {

    final ListPackageFragment fragment;

    AccountUpdateCallback(final ListPackageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();

        fragment.hideLoading();
        // Errors show the retry text with code 1 in the same dialog used for server results.
        fragment.showSuccessDialog(fragment.getString(R.string.err_retry), 1);
    }

    @Override
    public final void onFinish(VegaObject<Account> response) {
        fragment.hideLoading();
        if (response == null || response.getCode() != 0)
            fragment.showSuccessDialog(response.getMessage(), response.getCode());
        else {
            fragment.showSuccessDialog(response.getMessage(), response.getCode());
            fragment.loadProfile();
            fragment.adapter.clear();
            // Emptying the adapter and the shared package cache drops the list held before the
            // update before loadPackages is called again.
            PaymentPackageHolder.getInstance().setPaymentPackages(null);
            fragment.loadPackages();
        }
    }

    @Override
    public final void onStart() {
        fragment.showDefaultLoading();
    }

}
