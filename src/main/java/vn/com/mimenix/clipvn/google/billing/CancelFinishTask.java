/*
 * Finishes the held recharge activity when run, and is posted to a Handler when the purchase
 * screen returns without RESULT_OK.
 */
package vn.com.mimenix.clipvn.google.billing;

class CancelFinishTask
implements Runnable
{
    final VegaIDRechargeGoogleActivity activity;

    CancelFinishTask(VegaIDRechargeGoogleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
