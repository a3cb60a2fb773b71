/*
 * Sets the owner's phoneValue to "2" when this button becomes checked; unchecking leaves the value
 * unchanged, so the option checked last decides it.
 */
package vn.com.mimenix.clipvn.screen;

import android.widget.CompoundButton;

class PaymentOptionTwoListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateAccountInfoFragment owner;

    PaymentOptionTwoListener(UpdateAccountInfoFragment updateAccountInfoFragment) {
        this.owner = updateAccountInfoFragment;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.owner.phoneValue = "2";
        }
    }
}
