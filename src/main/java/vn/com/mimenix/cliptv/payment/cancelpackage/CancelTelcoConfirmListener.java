/*
 * Confirm handler for the telco cancel screen: it copies the package into a new bundle under the
 * same "CANCELPACKAGETELCO" key, pops the current back-stack entry, then shows
 * ConfirmCancelPackageTelco with that bundle.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class CancelTelcoConfirmListener implements View.OnClickListener {
    final CancelPackageTelcoFragmnet fragment;

    CancelTelcoConfirmListener(CancelPackageTelcoFragmnet fragmnt) {
        this.fragment = fragmnt;
    }

    @Override
    public void onClick(View v) {

        // Without a package no bundle is built and nothing changes on screen.
        if (fragment.paymentPackage != null) {
            fragment.confirmBundle = new Bundle();
            fragment.confirmBundle.putSerializable("CANCELPACKAGETELCO", fragment.paymentPackage);
            fragment.getActivity().getSupportFragmentManager().popBackStack();
            ((HomeActivity) fragment.getActivity()).showFragment(new ConfirmCancelPackageTelco(), fragment.confirmBundle);
        }
    }
}
