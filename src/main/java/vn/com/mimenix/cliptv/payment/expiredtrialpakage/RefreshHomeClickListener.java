/*
 * Click handler that asks the hosting HomeActivity for its current fragment and removes it,
 * whatever that fragment is. The cast throws ClassCastException unless the fragment is hosted by
 * HomeActivity.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.support.v4.app.Fragment;
import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class RefreshHomeClickListener implements View.OnClickListener {
    final TrialNumberOfDaysFragment fragment;

    RefreshHomeClickListener(TrialNumberOfDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment frag = ((HomeActivity) fragment.getActivity()).getCurrentFragment();
        ((HomeActivity) fragment.getActivity()).removeFragment(frag);
    }
}
