/*
 * On click, focuses one EditText and passes it to the activity's focusEditTextDelayed, which
 * focuses it again after a delay.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;

class EditTextFocusClickListener implements View.OnClickListener {
    final UpdateAccountInfoFragment owner;
    /**
     * Set once in the constructor, so each instance serves one field.
     */
    final EditText input;

    EditTextFocusClickListener(UpdateAccountInfoFragment updateAccountInfoFragment, EditText editText) {
        owner = updateAccountInfoFragment;
        this.input = editText;
    }

    @Override
    public void onClick(View v) {
        this.input.requestFocus();
        owner.activity.focusEditTextDelayed(this.input);
    }
}
