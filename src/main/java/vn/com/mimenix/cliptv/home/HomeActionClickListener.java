/*
 * Click handler that asks HomeActivity to show its language dialog.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeActionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLanguageDialog();
    }
}
