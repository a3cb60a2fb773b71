/*
 * Click handler that removes HomeActivity's current fragment only when that fragment is a
 * FragmentTelco. If another fragment has been shown on top, a click leaves it in place.
 */
package vn.com.mimenix.cliptv.payment.packagetelco;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class TelcoHomeRefreshListener implements View.OnClickListener {
    final FragmentTelco telcoFragment;

    TelcoHomeRefreshListener(FragmentTelco telcoFragment) {
        this.telcoFragment = telcoFragment;
    }

    @Override
    public void onClick(View v) {
        if (((HomeActivity) telcoFragment.getActivity()).getCurrentFragment() instanceof FragmentTelco) {
            ((HomeActivity) telcoFragment.getActivity()).removeFragment(((HomeActivity) telcoFragment.getActivity()).getCurrentFragment());
        }
    }
}
