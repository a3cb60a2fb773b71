/*
 * Click handler that gives focus to a chosen field of the change-password screen and then passes
 * that same field to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;

class FocusEditTextClickListener implements View.OnClickListener {
    final ChangePasswordFragment holder;
    final EditText input;

    FocusEditTextClickListener(ChangePasswordFragment holder, EditText input) {
        this.holder = holder;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        input.requestFocus();
        holder.activity.focusEditTextDelayed(this.input);
    }
}
