/*
 * Close-button handler for the billing screen. It notifies the SDK-wide close listener if one is
 * set, then finishes the activity through a posted ClickFinishRunnable.
 */
package vn.com.mimenix.clipvn.home;

import android.os.Handler;
import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;

class BillingCloseClickListener implements View.OnClickListener {
    final VegaIDActivityBilling activity;

    BillingCloseClickListener(VegaIDActivityBilling vegaIDActivityBilling) {
        this.activity = vegaIDActivityBilling;
    }

    @Override
    public void onClick(View v) {
        if (VegaSdkManager.getInstance().closeSdkListener != null) {
            VegaSdkManager.getInstance().closeSdkListener.onClose();
        }
        // The finish is posted to the current thread's Looper instead of running inline, so it
        // happens after this click callback returns.
        new Handler().post(new ClickFinishRunnable(this));
    }
}
