/*
 * Click handler on the OTP screen that closes that screen through HomeActivity. It needs the host
 * activity to be a HomeActivity because of the cast.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class ConfirmOTPClickListener implements View.OnClickListener {
    final ConfirmOTPCancelPackageFragmnet fragment;

    ConfirmOTPClickListener(ConfirmOTPCancelPackageFragmnet confirmOTPCancelPackageFragmnet) {
        fragment = confirmOTPCancelPackageFragmnet;
    }

    @Override
    public void onClick(View v) {
        // The current fragment is removed only when it is a ConfirmOTPCancelPackageFragmnet, so a
        // tap never removes some other screen.
        if (((HomeActivity) fragment.getActivity()).getCurrentFragment() instanceof ConfirmOTPCancelPackageFragmnet) {
            ((HomeActivity) fragment.getActivity()).removeFragment(((HomeActivity) fragment.getActivity()).getCurrentFragment());
        }
    }
}
