/*
 * Opens the payment package list from the account screen. It logs an account-screen analytics
 * event first, then starts ListPaymentPackageActivity with an extra that marks the action as a
 * package change.
 */
package vn.com.mimenix.cliptv.user;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.payment.ListPaymentPackageActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ChangePackageClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    ChangePackageClickListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getActivity()).trackAccountScreen("Click thay đổi gói", 62, "");
        Intent intent = new Intent(fragment.getActivity(), ListPaymentPackageActivity.class);
        // The key contains spaces and the value is "changepackage"; the receiving activity has to
        // read this exact literal key.
        intent.putExtra("passing type package action", "changepackage");
        fragment.getActivity().startActivity(intent);
    }
}
