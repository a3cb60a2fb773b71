/*
 * Back-button click handler for the transaction history screen; it forwards to the activity's
 * onBackPressed, which finishes it.
 */
package vn.com.mimenix.cliptv.history;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final HistoryTransactionActivity activity;

    HistoryBackClickListener(HistoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
