/*
 * Handles a back tap in the result list screen. It pops the SearchActivity back stack only when
 * more than one entry exists, so a single remaining entry is never popped here.
 */
package vn.com.mimenix.cliptv.search;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {
    final ListResultSearchFragment fragment;

    ListBackClickListener(ListResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (((SearchActivity) fragment.getActivity()).getSupportFragmentManager().getBackStackEntryCount() > 1) {
            ((SearchActivity) fragment.getActivity()).getSupportFragmentManager().popBackStack();
        }
    }
}
