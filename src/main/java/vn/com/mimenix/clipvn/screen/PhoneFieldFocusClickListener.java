/*
 * On a click, focuses the owner's phone field, then passes it to the activity's
 * focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class PhoneFieldFocusClickListener implements View.OnClickListener {
    final PhoneUpdateFragment owner;

    PhoneFieldFocusClickListener(PhoneUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.phoneField.requestFocus();
        owner.activity.focusEditTextDelayed(owner.phoneField);
    }
}
