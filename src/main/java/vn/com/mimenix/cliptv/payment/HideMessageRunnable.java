/*
 * Hides the pay-code fragment's message view when run, and does nothing if that view is not bound
 * or has been released.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;
import android.widget.TextView;

class HideMessageRunnable implements Runnable {
    final PayCodeClipFragment fragment;

    HideMessageRunnable(PayCodeClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tvmess == null)
            return;

        fragment.tvmess.setVisibility(View.GONE);
    }
}
