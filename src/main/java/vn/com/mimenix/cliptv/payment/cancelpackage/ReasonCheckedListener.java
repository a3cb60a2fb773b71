/*
 * Keeps the cancel reason of SeasonCancelPackageFragment in step with the radio group. It also
 * turns the confirm button on only when a reason is chosen.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import vn.com.mimenix.cliptv.R;

class ReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SeasonCancelPackageFragment fragment;

    ReasonCheckedListener(SeasonCancelPackageFragment seasonCancelPackageFragment) {
        fragment = seasonCancelPackageFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // If no view matches the checked id, the reason and the button stay as they were.
        RadioButton radiobutton = group.findViewById(checkedId);

        if (null != radiobutton) {
            // The reason is the button's visible label text, which is what gets submitted later.
            fragment.reason = radiobutton.getText().toString();
            // A non-empty label enables the button with the highlighted background; an empty label
            // disables it and restores the normal background.
            if ((null != fragment.reason) && (0 < fragment.reason.length())) {
                fragment.btn_confirm_otp.setBackgroundResource(R.drawable.bg_button_gray_yellow);
                fragment.btn_confirm_otp.setEnabled(true);
            } else {
                fragment.btn_confirm_otp.setBackgroundResource(R.drawable.button_normal);
                fragment.btn_confirm_otp.setEnabled(false);
            }
        }
    }
}
