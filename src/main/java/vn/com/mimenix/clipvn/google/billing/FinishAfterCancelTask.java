/*
 * Finishes the activity reached through the held PurchaseConfirmCallback when run, so it can be
 * posted to a Handler.
 */
package vn.com.mimenix.clipvn.google.billing;

class FinishAfterCancelTask
implements Runnable
{
    final PurchaseConfirmCallback callback;

    FinishAfterCancelTask(PurchaseConfirmCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.finish();
    }
}
