/*
 * Debounced click handler bound to WaitingTvProgramAlertActivity that calls its goBack method; the
 * ViewBinding is held alongside the activity, but the click path uses only the activity.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WaitingTvProgramAlertBackListener extends DebouncingOnClickListener {
    final WaitingTvProgramAlertActivity_ViewBinding binding;
    final WaitingTvProgramAlertActivity activity;

    WaitingTvProgramAlertBackListener(WaitingTvProgramAlertActivity_ViewBinding binding, WaitingTvProgramAlertActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.goBack();
    }
}
