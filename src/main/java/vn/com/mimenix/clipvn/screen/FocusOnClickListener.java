/*
 * On a click, focuses UpdatePhoneFragment's phone input and passes it to the activity's
 * focusEditTextDelayed; nothing happens when the fragment has no activity.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FocusOnClickListener implements View.OnClickListener {
    final UpdatePhoneFragment owner;

    FocusOnClickListener(UpdatePhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.activity == null) {
            return;
        }

        this.owner.phoneInput.requestFocus();
        this.owner.activity.focusEditTextDelayed(this.owner.phoneInput);
    }
}
