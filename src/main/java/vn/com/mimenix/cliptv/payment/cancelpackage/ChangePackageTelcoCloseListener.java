/*
 * Close handler for the change-package telco message: it removes HomeActivity's current fragment
 * only if that fragment is a ChangePackageTelcoFragment, and leaves any other current screen in
 * place.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class ChangePackageTelcoCloseListener implements View.OnClickListener {
    final ChangePackageTelcoFragment fragment;

    ChangePackageTelcoCloseListener(ChangePackageTelcoFragment changePackageTelcoFragment) {
        this.fragment = changePackageTelcoFragment;
    }

    @Override
    public void onClick(View v) {
        if (((HomeActivity) fragment.getActivity()).getCurrentFragment() instanceof ChangePackageTelcoFragment)
            ((HomeActivity) fragment.getActivity()).removeFragment(((HomeActivity) fragment.getActivity()).getCurrentFragment());
    }
}
