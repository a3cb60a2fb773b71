/*
 * Finishes the activity reached through the held PurchaseConfirmCallback when run, so it can be
 * posted to a Handler.
 */
package vn.com.mimenix.clipvn.google.billing;

class FinishAfterErrorTask
implements Runnable
{
    final PurchaseConfirmCallback callback;

    FinishAfterErrorTask(PurchaseConfirmCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.finish();
    }
}
