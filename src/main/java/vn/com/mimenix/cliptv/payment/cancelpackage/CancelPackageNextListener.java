/*
 * Confirm handler for the first cancel screen: while that screen is still the host's current
 * fragment, it removes it and passes a new SeasonCancelPackageFragment, with null arguments, to
 * HomeActivity.showFragmentDelayed.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class CancelPackageNextListener implements View.OnClickListener {
    final CancelPackageFragmnet fragment;

    CancelPackageNextListener(CancelPackageFragmnet fragmnet) {
        this.fragment = fragmnet;
    }

    @Override
    public void onClick(View v) {
        if (((HomeActivity) fragment.getActivity()).getCurrentFragment() instanceof CancelPackageFragmnet) {
            ((HomeActivity) fragment.getActivity()).removeFragment(((HomeActivity) fragment.getActivity()).getCurrentFragment());
            ((HomeActivity) fragment.getActivity()).showFragmentDelayed(new SeasonCancelPackageFragment(), null);
        }
    }
}
