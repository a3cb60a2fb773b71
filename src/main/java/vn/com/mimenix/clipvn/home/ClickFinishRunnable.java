/*
 * Runnable posted by BillingCloseClickListener. It reaches the billing activity through that
 * listener's field and finishes it.
 */
package vn.com.mimenix.clipvn.home;

class ClickFinishRunnable implements Runnable {
    final BillingCloseClickListener owner;

    ClickFinishRunnable(BillingCloseClickListener billingCloseClickListener) {
        this.owner = billingCloseClickListener;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
