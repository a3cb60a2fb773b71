/*
 * Close-button handler for the home screen. It notifies the SDK-wide close listener if one is set,
 * then finishes the activity at once, unlike the billing close button, which posts its finish.
 */
package vn.com.mimenix.clipvn.home;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;

class HomeCloseClickListener implements View.OnClickListener {
    final VegaIDActivityHome activity;

    HomeCloseClickListener(VegaIDActivityHome vegaIDActivityHome) {
        this.activity = vegaIDActivityHome;
    }

    @Override
    public void onClick(View v) {
        if (VegaSdkManager.getInstance().closeSdkListener != null) {
            VegaSdkManager.getInstance().closeSdkListener.onClose();
        }
        this.activity.finish();
    }
}
