/*
 * Hides the soft keyboard when a view in the detail results screen is tapped. It uses the window
 * token of whichever view currently has focus in the host activity.
 */
package vn.com.mimenix.cliptv.search;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DetailHideKeyboardListener implements View.OnClickListener {
    final ResultSearachDetailFragment fragment;

    DetailHideKeyboardListener(ResultSearachDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Precondition: some view in the activity must have focus, because getCurrentFocus()
        // returns null when none does.
        inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
    }
}
