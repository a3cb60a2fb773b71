/*
 * Click handler for the billing screen's back control. It runs the activity's own back handling
 * first, then notifies the activity's backListener when one is set.
 */
package vn.com.mimenix.clipvn.home;

import android.view.View;

import vn.com.mimenix.clipvn.object.OnBackListener;

class BillingBackClickListener implements View.OnClickListener {
    final VegaIDActivityBilling activity;

    BillingBackClickListener(VegaIDActivityBilling vegaIDActivityBilling) {
        this.activity = vegaIDActivityBilling;
    }

    @Override
    public void onClick(View v) {
        // This runs before onBack, so the listener is called after the activity has already
        // handled the back step.
        this.activity.handleBackPressed();
        OnBackListener backListener = this.activity.backListener;
        if (backListener != null) {
            backListener.onBack();
        }
    }
}
