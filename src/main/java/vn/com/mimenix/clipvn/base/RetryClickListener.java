package vn.com.mimenix.clipvn.base;

import android.view.View;

/**
 * Reload data if connected to internet when clicking on retry button
 */
class RetryClickListener implements View.OnClickListener {
    final BaseFragment screen;

    RetryClickListener(BaseFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The error view is hidden first. reloadIfConnected shows it again if the device is still
        // offline.
        screen.errorView.setVisibility(View.GONE);
        screen.reloadIfConnected();
    }
}
