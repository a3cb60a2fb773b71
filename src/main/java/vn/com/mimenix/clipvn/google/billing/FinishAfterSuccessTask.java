/*
 * Finishes the activity reached through the held PurchaseConfirmCallback when run, so it can be
 * posted to a Handler.
 */
package vn.com.mimenix.clipvn.google.billing;

class FinishAfterSuccessTask
implements Runnable
{
    final PurchaseConfirmCallback callback;

    FinishAfterSuccessTask(PurchaseConfirmCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.finish();
    }
}
