/*
 * Click handler for the login screen that focuses the EditText given at construction and passes it
 * to the activity's focusEditTextDelayed, whichever view was clicked.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;

class LoginFieldFocusClickListener implements View.OnClickListener {
    final LoginFragment owner;
    final EditText editText;

    LoginFieldFocusClickListener(LoginFragment owner, EditText view) {
        this.owner = owner;
        editText = view;
    }

    @Override
    public void onClick(View v) {
        editText.requestFocus();
        owner.activity.focusEditTextDelayed(editText);
    }
}
