/*
 * Click handler for the device warning screen whose action depends on the activity's current
 * button state. In STATE_1 it closes the activity; in every other state it delegates to
 * btnRightClick.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;

class DeviceWarningClickListener implements View.OnClickListener {
    final DeviceNotAllowedWarningActivity activity;

    DeviceWarningClickListener(DeviceNotAllowedWarningActivity deviceNotAllowedWarningActivity) {
        this.activity = deviceNotAllowedWarningActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.state == DeviceNotAllowedWarningActivity.ButtonState.STATE_1) {
            this.activity.finish();
        } else {
            this.activity.btnRightClick();
        }
    }
}
