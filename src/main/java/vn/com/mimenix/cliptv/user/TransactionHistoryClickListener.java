/*
 * Opens the transaction history screen from the account screen. It logs a labelled analytics event
 * with a numeric code first, then starts HistoryTransactionActivity through the fragment with no
 * extras.
 */
package vn.com.mimenix.cliptv.user;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.history.HistoryTransactionActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class TransactionHistoryClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    TransactionHistoryClickListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getActivity()).trackAccountScreen("Click lịch sử giao dịch", 60, "");
        Intent intent = new Intent(fragment.getActivity(), HistoryTransactionActivity.class);
        fragment.startActivity(intent);
    }
}
