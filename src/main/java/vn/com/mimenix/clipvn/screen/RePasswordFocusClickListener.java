/*
 * Click handler that gives focus to the ConvertAccountFragment's re-password input, then passes
 * that same field to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class RePasswordFocusClickListener implements View.OnClickListener {
    final ConvertAccountFragment owner;

    RePasswordFocusClickListener(ConvertAccountFragment registerFragment) {
        this.owner = registerFragment;
    }

    public void onClick(View view) {
        owner.rePasswordInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.rePasswordInput);
    }
}
