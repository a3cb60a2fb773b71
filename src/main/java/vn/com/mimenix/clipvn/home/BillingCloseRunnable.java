/*
 * Runnable that notifies the SDK-wide close listener, when one is registered, and then finishes
 * the billing activity it was built with.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.VegaSdkManager;

class BillingCloseRunnable implements Runnable {
    final VegaIDActivityBilling activity;

    BillingCloseRunnable(VegaIDActivityBilling vegaIDActivityBilling) {
        this.activity = vegaIDActivityBilling;
    }

    @Override
    public void run() {
        if (VegaSdkManager.getInstance().closeSdkListener != null) {
            VegaSdkManager.getInstance().closeSdkListener.onClose();
        }
        this.activity.finish();
    }
}
