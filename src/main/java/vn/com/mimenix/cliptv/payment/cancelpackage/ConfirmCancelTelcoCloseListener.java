/*
 * Close handler for the final telco cancel screen: it removes HomeActivity's current fragment only
 * while that fragment is a ConfirmCancelPackageTelco, so clicks after it has been replaced do
 * nothing.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class ConfirmCancelTelcoCloseListener implements View.OnClickListener {
    final ConfirmCancelPackageTelco fragment;

    ConfirmCancelTelcoCloseListener(ConfirmCancelPackageTelco fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (((HomeActivity) fragment.getActivity()).getCurrentFragment() instanceof ConfirmCancelPackageTelco)
            ((HomeActivity) fragment.getActivity()).removeFragment(((HomeActivity) fragment.getActivity()).getCurrentFragment());
    }
}
