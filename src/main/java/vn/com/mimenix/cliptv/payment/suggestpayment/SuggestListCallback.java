/*
 * Response handler for the suggested-package request. onStart creates and starts a performance
 * trace stored on the fragment and shows loading. onFinish hides loading, renders the list on
 * success and stops that trace.
 */
package vn.com.mimenix.cliptv.payment.suggestpayment;

import com.google.firebase.perf.FirebasePerformance;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.SuggestPackage;

class SuggestListCallback implements HttpRequest.ResponseCallback<VegaObject<List<SuggestPackage>>> {
    final SuggestPaymentFragment fragment;

    SuggestListCallback(SuggestPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.trace = FirebasePerformance.getInstance().newTrace("app/payment/suggest_duration");
        fragment.trace.start();
        fragment.showDefaultLoading();
    }

    @Override
    public void onFinish(VegaObject<List<SuggestPackage>> result) {
        fragment.hideLoading();

        // Success needs both non-null data and code 0. Otherwise, an adapter with no items is
        // detached, while a list that already has items keeps them.
        if (result.getData() != null && result.getCode() == 0) {
            fragment.showSuggestions(result.getData());
        } else {
            if (fragment.suggestList.getAdapter() == null || fragment.suggestList.getAdapter().getItemCount() <= 0) {
                fragment.suggestList.setAdapter(null);
            }
        }
        fragment.trace.stop();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Errors only hide the loading indicator, so the list keeps whatever it showed before.
        fragment.hideLoading();
    }
}
