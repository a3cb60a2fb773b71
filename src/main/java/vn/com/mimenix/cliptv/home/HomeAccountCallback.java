/*
 * Response callback for an account request from HomeActivity. Its start, finish and error hooks
 * are all empty, so the response is dropped and no state changes.
 */
package vn.com.mimenix.cliptv.home;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Account;

class HomeAccountCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    final HomeActivity activity;

    HomeAccountCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(VegaObject<Account> object) {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
