/*
 * Logs the logout click to analytics, then calls the fragment's showLogoutDialog. The click itself
 * never calls logout directly.
 */
package vn.com.mimenix.cliptv.user;

import android.view.View;

import vn.com.mimenix.cliptv.util.AnalyticsTracker;

class LogoutClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    LogoutClickListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(fragment.getActivity()).trackAccountScreen("click đăng xuất", 67, "");
        fragment.showLogoutDialog();
    }
}
