/*
 * Stores the package list returned by loadPaymentPackages in the PaymentPackageHolder singleton,
 * where other screens can read it. A null response or null data keeps whatever list was stored
 * before. Errors are only printed.
 */
package vn.com.mimenix.cliptv.user;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.model.PaymentPackage;

class PaymentPackagesCallback implements HttpRequest.ResponseCallback<VegaObject<List<PaymentPackage>>> {

    final AccountInfoFragment fragment;

    PaymentPackagesCallback(AccountInfoFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<List<PaymentPackage>> response) {

        // An empty list is not filtered out here and still replaces the stored one.
        if (response == null || response.getData() == null) {
            return;
        }

        PaymentPackageHolder.getInstance().setPaymentPackages(response.getData());
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
