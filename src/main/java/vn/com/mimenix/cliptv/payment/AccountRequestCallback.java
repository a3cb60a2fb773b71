/*
 * Wraps an account request started from the package list fragment in the hosting activity's
 * loading overlay and a result dialog. onStart shows the overlay, and onFinish or onError hide it
 * before reporting through the fragment's showSuccessDialog.
 */
package vn.com.mimenix.cliptv.payment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.VegaActivity;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Account;

class AccountRequestCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {

    final ListPackageFragment fragment;


    AccountRequestCallback(ListPackageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable e) {

        ((VegaActivity)this.fragment.getActivity()).hideLoading();
        // Errors pass the retry text with code 1 to the same dialog that shows server results.
        this.fragment.showSuccessDialog(this.fragment.getString(R.string.err_retry), 1);
    }

    @Override
    public final void onFinish(VegaObject<Account> response) {
        ((VegaActivity)this.fragment.getActivity()).hideLoading();
        if (response == null || response.getCode() != 0)
            this.fragment.showSuccessDialog(response.getMessage(), response.getCode());
        else {
            // Both branches show the server message with its code; only code 0 goes on to reload
            // the profile.
            this.fragment.showSuccessDialog(response.getMessage(), response.getCode());
            this.fragment.loadProfile();
        }
    }



    @Override
    public final void onStart() {
        ((VegaActivity)this.fragment.getActivity()).showLoading("",null);
    }

}
