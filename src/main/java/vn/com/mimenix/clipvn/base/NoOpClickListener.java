/*
 * Click handler that ignores the click; attaching it still makes the view clickable, so taps are
 * consumed there.
 */
package vn.com.mimenix.clipvn.base;

import android.view.View;

/**
 * OnClickListener with empty implementation
 */
class NoOpClickListener implements View.OnClickListener {
    final NativeActivityBase activity;

    NoOpClickListener(NativeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }

}
