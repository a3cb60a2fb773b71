/*
 * Click handler that only finishes the ClipCodeActivity it holds, with no other cleanup before it
 * closes.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

class ClipCodeFinishListener implements View.OnClickListener {
    final ClipCodeActivity activity;
    ClipCodeFinishListener(ClipCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
