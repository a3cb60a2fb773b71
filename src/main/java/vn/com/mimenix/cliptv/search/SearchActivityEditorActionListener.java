/*
 * Lets the search field's keyboard actions open the result list. The query is copied into
 * searchArguments and a ListResultSearchFragment is posted as a replacement. Each submission
 * therefore pushes a new list fragment onto the back stack, even for the same text.
 */
package vn.com.mimenix.cliptv.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class SearchActivityEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchActivityEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * An Enter key press (acted on at key-down) or a listed IME action opens a result list. An
     * empty text also opens one but is not tracked.
     */
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() != KeyEvent.ACTION_DOWN) {
            // Non-down Enter events, such as key-up, are consumed with no action, so one press
            // opens one list.
            return true;
        }
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(activity.searchText)) {
                AnalyticsTracker.getInstance(activity).trackSearchContent(68, activity.searchText.toString());
            }
            // A new Bundle per submission, so a still-pending post keeps its own query.
            activity.searchArguments = new Bundle();
            activity.searchArguments.putString("item_result_search", activity.searchText.toString());
            activity.postReplaceFragment(new ListResultSearchFragment(), activity.searchArguments);
            return true;
        }
        // Other action ids return false, leaving the editor's default handling in place.
        return false;
    }
}
