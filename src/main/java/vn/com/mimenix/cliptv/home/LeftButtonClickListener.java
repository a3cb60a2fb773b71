/*
 * Debounced click handler for the left button of DeviceNotAllowedWarningActivity, attached through
 * its view binding. ButterKnife's base class ignores a tap arriving before the previous one is
 * handled, then doClick forwards to btnLeftClick.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftButtonClickListener extends DebouncingOnClickListener {
    final DeviceNotAllowedWarningActivity_ViewBinding binding;
    final DeviceNotAllowedWarningActivity activity;

    LeftButtonClickListener(DeviceNotAllowedWarningActivity_ViewBinding viewBinding, DeviceNotAllowedWarningActivity deviceNotAllowedWarningActivity) {
        this.binding = viewBinding;
        this.activity = deviceNotAllowedWarningActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.btnLeftClick();
    }
}
