/*
 * Finishes the held recharge activity when run, and is posted by onBillingError after the saved
 * in-app state is cleared.
 */
package vn.com.mimenix.clipvn.google.billing;

class ErrorFinishTask
implements Runnable
{
    final VegaIDRechargeGoogleActivity activity;

    ErrorFinishTask(VegaIDRechargeGoogleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
