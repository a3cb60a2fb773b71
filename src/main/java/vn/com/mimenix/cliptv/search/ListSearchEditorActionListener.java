/*
 * Handles the search field's keyboard actions in the result list screen. A search, done, go, send
 * or next action, or an Enter key press, logs the fragment's query to analytics when it is
 * non-empty and hides the keyboard. It starts no request itself and consumes the event.
 */
package vn.com.mimenix.cliptv.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class ListSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ListResultSearchFragment fragment;

    ListSearchEditorActionListener(ListResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An Enter key press is acted on at key-down; its key-up is only consumed.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Physical Enter is accepted alongside the IME action ids, since hardware keys may report
        // an unrelated actionId.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // An empty or null query is not tracked, but the keyboard is still hidden.
            if (!TextUtils.isEmpty(fragment.query)) {
                AnalyticsTracker.getInstance(fragment.getActivity()).trackSearchContent(68, fragment.query.toString());
            }
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Uses the search field's own window token, not the focused view's as the tap
            // listeners do.
            inputMethodManager.hideSoftInputFromWindow(fragment.etSearch.getWindowToken(), 0);
            return true;
        }
        // Any other action returns false so the editor's default handling still runs.
        return false;
    }
}
