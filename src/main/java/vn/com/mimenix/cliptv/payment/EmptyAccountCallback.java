/*
 * Account response callback whose start, finish and error handlers all do nothing. A request that
 * uses it runs with every outcome ignored, failures included.
 */
package vn.com.mimenix.cliptv.payment;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.model.Account;

class EmptyAccountCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {

    final ListPackageFragment fragment;


    EmptyAccountCallback(ListPackageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onFinish(VegaObject<Account> response) {
    }


    @Override
    public final void onStart() {

    }

}
