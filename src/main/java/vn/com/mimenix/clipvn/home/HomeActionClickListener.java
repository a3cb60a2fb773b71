/*
 * Home-screen click handler that ignores the clicked view and delegates entirely to the activity's
 * popFragmentOrFinish.
 */
package vn.com.mimenix.clipvn.home;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
    final VegaIDActivityHome activity;

    HomeActionClickListener(VegaIDActivityHome vegaIDActivityHome) {
        this.activity = vegaIDActivityHome;
    }

    @Override
    public void onClick(View v) {
        this.activity.popFragmentOrFinish();
    }
}
