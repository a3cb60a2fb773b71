/*
 * On click, waits 300 ms and then runs a PopBackStackTask, which navigates back in the show detail
 * activity.
 */
package vn.com.mimenix.cliptv.show;

import android.os.Handler;
import android.view.View;

class DelayedBackListener implements View.OnClickListener {
  final ShowDetailActivity activity;

  DelayedBackListener(final ShowDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
      new Handler().postDelayed(new PopBackStackTask(this), 300L);
    }
}
