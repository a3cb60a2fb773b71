/*
 * Runnable holding one recharge activity; running it calls finish() on that activity.
 */
package vn.com.mimenix.clipvn.google.billing;

class ExitRechargeTask implements Runnable {
    final VegaIDRechargeGoogleActivity activity;

    ExitRechargeTask(VegaIDRechargeGoogleActivity activityNow)
    {
        super();
        activity = activityNow;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
