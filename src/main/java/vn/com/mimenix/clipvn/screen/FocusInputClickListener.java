/*
 * On click, focuses ConvertAccountFragment's passwordInput and passes the same field to the
 * activity's focusEditTextDelayed. Both must already be set when the click happens.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FocusInputClickListener implements View.OnClickListener {
    final ConvertAccountFragment owner;

    FocusInputClickListener(ConvertAccountFragment convertAccountFragment) {
        owner = convertAccountFragment;
    }

    @Override
    public void onClick(View v) {
        owner.passwordInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.passwordInput);
    }
}
