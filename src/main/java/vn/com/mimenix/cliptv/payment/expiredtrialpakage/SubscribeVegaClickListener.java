/*
 * Click handler that opens the payment-package list with a fixed string action value and leaves
 * the hosting activity open underneath. The other listeners put an int id under this same key, but
 * this one puts a String.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.payment.ListPaymentPackageActivity;

class SubscribeVegaClickListener implements View.OnClickListener {
    final TrialNumberOfDaysFragment fragment;

    SubscribeVegaClickListener(TrialNumberOfDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ListPaymentPackageActivity.class);
        intent.putExtra("passing type package action", "subscribepackagevega");
        fragment.getActivity().startActivity(intent);
    }
}
