/*
 * Handles a back tap in the detail results screen. It pops the host SearchActivity's fragment back
 * stack only when the stack holds more than one entry, so this button never pops the last
 * remaining entry.
 */
package vn.com.mimenix.cliptv.search;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final ResultSearachDetailFragment fragment;

    DetailBackClickListener(ResultSearachDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        ((SearchActivity) this.fragment.getActivity()).getCurrentFragment();
        // The fragment must still be attached: getActivity() is cast to SearchActivity on each
        // call.
        if (((SearchActivity) this.fragment.getActivity()).getSupportFragmentManager().getBackStackEntryCount() > 1) {
            ((SearchActivity) this.fragment.getActivity()).getSupportFragmentManager().popBackStack();
        }
    }
}
