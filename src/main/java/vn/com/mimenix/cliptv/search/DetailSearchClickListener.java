/*
 * Tapping the search control in the detail screen asks the host SearchActivity to add a new
 * ListResultSearchFragment with no arguments, posted to run after the current event.
 */
package vn.com.mimenix.cliptv.search;

import android.view.View;

class DetailSearchClickListener implements View.OnClickListener {
    final ResultSearachDetailFragment fragment;

    DetailSearchClickListener(ResultSearachDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        ((SearchActivity) fragment.getActivity()).postShowFragment(new ListResultSearchFragment(), null);
    }
}
