/*
 * Debounced click handler for WaitingTvProgramAlertActivity that calls play on a tap; extending
 * DebouncingOnClickListener means rapid repeat taps are filtered before they reach play.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaitingTvProgramAlertPlayListener extends DebouncingOnClickListener {
    final WaitingTvProgramAlertActivity_ViewBinding binding;
    final WaitingTvProgramAlertActivity activity;

    WaitingTvProgramAlertPlayListener(WaitingTvProgramAlertActivity_ViewBinding binding, WaitingTvProgramAlertActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.play();
    }
}
