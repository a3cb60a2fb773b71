package vn.com.mimenix.cliptv.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Debounces typing in the search field: each change restarts a 200 ms window, after which the
 * result list opens for the text typed so far.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.handler.removeCallbacks(activity.showResultRunnable);
        activity.searchText = s;
        activity.handler.postDelayed(activity.showResultRunnable, 200);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
