/*
 * Runnable that finishes the billing activity without notifying the SDK close listener.
 */
package vn.com.mimenix.clipvn.home;

class BillingFinishRunnable implements Runnable {
    final VegaIDActivityBilling activity;

    BillingFinishRunnable(VegaIDActivityBilling vegaIDActivityBilling) {
        this.activity = vegaIDActivityBilling;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
