/*
 * Debounced click handler for the right button of DeviceNotAllowedWarningActivity, attached
 * through its view binding. Each accepted tap calls btnRightClick, the same method
 * DeviceWarningClickListener uses outside STATE_1.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightButtonClickListener extends DebouncingOnClickListener {
    final DeviceNotAllowedWarningActivity_ViewBinding binding;
    final DeviceNotAllowedWarningActivity activity;

    RightButtonClickListener(DeviceNotAllowedWarningActivity_ViewBinding viewBinding, DeviceNotAllowedWarningActivity deviceNotAllowedWarningActivity) {
        this.binding = viewBinding;
        this.activity = deviceNotAllowedWarningActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.btnRightClick();
    }
}
