/*
 * On a click, focuses the field given at construction and then passes it to the owner activity's
 * focusEditTextDelayed, so one class serves any field of that fragment.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;

class ConfirmUpdateInfoFocusClickListener implements View.OnClickListener {
    final ConfirmUpdateInfoFragment owner;
    final EditText editText;

    ConfirmUpdateInfoFocusClickListener(ConfirmUpdateInfoFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.requestFocus();
        owner.activity.focusEditTextDelayed(editText);
    }
}
