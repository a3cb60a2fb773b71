/*
 * Opens the result list for the activity's current search text, read at run time. It posts a
 * replacement fragment that carries the text under the item_result_search key.
 */
package vn.com.mimenix.cliptv.search;

import android.os.Bundle;

class OpenResultSearchRunnable implements Runnable {
    final SearchActivity activity;

    OpenResultSearchRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putString("item_result_search", activity.searchText.toString());
        activity.postReplaceFragment(new ListResultSearchFragment(), bundle);
    }
}
