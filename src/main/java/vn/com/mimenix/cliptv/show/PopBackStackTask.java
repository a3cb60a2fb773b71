/*
 * Delayed back action: if the activity's back stack has any entry, the top fragment is popped;
 * otherwise the activity is finished.
 */
package vn.com.mimenix.cliptv.show;

class PopBackStackTask implements Runnable {
  final DelayedBackListener listener;

  PopBackStackTask(final DelayedBackListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (this.listener.activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
     this.listener.activity.getSupportFragmentManager().popBackStack();
    } else {
      this.listener.activity.finish();
    }
  }
}
