/*
 * Makes the activity's cancel button two-step. A non-empty query field is cleared, and when the
 * field is already empty the activity finishes.
 */
package vn.com.mimenix.cliptv.search;

import android.view.View;

class SearchActivityClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchActivityClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        String search = activity.etSearch.getText().toString();
        if (search.length() > 0 && !search.isEmpty()) {
            activity.etSearch.setText("");
        } else {
            activity.finish();
        }
    }
}
