/*
 * On a click, focuses the reset-password field given at construction, then passes it to the owner
 * activity's focusEditTextDelayed, so one class serves several fields.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;

class FocusEditTextOnClickListener implements View.OnClickListener {
    final ResetPasswordFragment owner;
    final EditText editText;

    FocusEditTextOnClickListener(ResetPasswordFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.requestFocus();
        owner.activity.focusEditTextDelayed(editText);
    }
}
