/*
 * Turns a tap on the fragment's close button into a back press on whatever activity currently
 * hosts the fragment.
 */
package vn.com.mimenix.cliptv.filterFilm;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FilterFilmFragment fragment;

    CloseClickListener(FilterFilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
