/*
 * Handles the profile request from loadProfile. The loading indicator is hidden on both finish and
 * error. A response with code 0 replaces ClipApplication.account and refreshes the fragment's
 * account views; a null response or any other code leaves the account unchanged.
 */
package vn.com.mimenix.cliptv.user;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;

class ProfileCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {

    final AccountInfoFragment fragment;

    ProfileCallback(AccountInfoFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Account> response) {
        fragment.hideLoading();

        if (response == null) {
            return;
        }

        if (response.getCode() == 0) {


            // Data is stored even when null; updateAccountViews then returns early and leaves the
            // views as they were.
            ClipApplication.account = response.getData();

            fragment.updateAccountViews();




        }
    }

    @Override
    public void onError(Throwable error) {

        error.printStackTrace();

        fragment.hideLoading();
    }
}
