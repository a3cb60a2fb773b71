/*
 * Back-button handler for the cancel-package screen: it removes the host HomeActivity's current
 * fragment only when that fragment is a CancelPackageFragmnet, so a late click leaves any other
 * screen in place.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class CancelPackageBackListener implements View.OnClickListener {
    final CancelPackageFragmnet fragment;

    CancelPackageBackListener(CancelPackageFragmnet fragmnet) {
        this.fragment = fragmnet;
    }

    @Override
    public void onClick(View v) {
        if (((HomeActivity) fragment.getActivity()).getCurrentFragment() instanceof CancelPackageFragmnet)
            ((HomeActivity) fragment.getActivity()).removeFragment(((HomeActivity) fragment.getActivity()).getCurrentFragment());
    }
}
