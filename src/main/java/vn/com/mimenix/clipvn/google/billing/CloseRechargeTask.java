/*
 * Runnable that finishes the recharge activity it was constructed with, once it runs.
 */
package vn.com.mimenix.clipvn.google.billing;

class CloseRechargeTask implements Runnable {
    final VegaIDRechargeGoogleActivity activity;

    CloseRechargeTask(VegaIDRechargeGoogleActivity activityNow)
    {
        super();
        activity = activityNow;

    }

    @Override
    public void run() {
        activity.finish();
    }
}
