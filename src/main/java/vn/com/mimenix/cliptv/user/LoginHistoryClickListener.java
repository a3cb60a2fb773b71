/*
 * Opens the login history screen from the account screen. It logs a labelled analytics event with
 * a numeric code, then starts LoginHistoryActivity through the fragment with no extras.
 */
package vn.com.mimenix.cliptv.user;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.history.LoginHistoryActivity;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class LoginHistoryClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    LoginHistoryClickListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getActivity()).trackAccountScreen("Click lịch sử đăng nhập", 66, "");
        Intent intent = new Intent(fragment.getActivity(), LoginHistoryActivity.class);
        fragment.startActivity(intent);
    }
}
