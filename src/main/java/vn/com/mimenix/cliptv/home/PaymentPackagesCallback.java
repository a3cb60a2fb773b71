/*
 * Callback for the payment-package list request. It starts a Firebase performance trace when the
 * request starts and stores the returned packages in the shared PaymentPackageHolder. It stops the
 * trace when the response arrives.
 */
package vn.com.mimenix.cliptv.home;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.base.PaymentPackageHolder;
import vn.com.mimenix.cliptv.model.PaymentPackage;

class PaymentPackagesCallback implements HttpRequest.ResponseCallback<VegaObject<List<PaymentPackage>>> {
  final HomeActivity activity;

  PaymentPackagesCallback(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    // The trace is kept on the activity so that onFinish stops this same instance; onFinish relies
    // on onStart having set it first.
    activity.trace = FirebasePerformance.getInstance().newTrace("app/package");
    activity.trace.start();
  }

  @Override public void onFinish(VegaObject<List<PaymentPackage>> paymentPackageRes) {
    if (paymentPackageRes != null && paymentPackageRes.getData() != null) {
      PaymentPackageHolder.getInstance()
          .setPaymentPackages(paymentPackageRes.getData());
    }
    activity.trace.stop();
  }

  @Override public void onError(Throwable throwable) {
    throwable.printStackTrace();
  }
}
