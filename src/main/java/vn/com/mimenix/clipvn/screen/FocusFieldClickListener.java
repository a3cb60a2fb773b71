/*
 * On click, moves focus to the register screen's username field and then asks the activity to
 * focus it again through focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FocusFieldClickListener implements View.OnClickListener {
    final RegisterFragment outer;

    FocusFieldClickListener(RegisterFragment registerFragment) {
        this.outer = registerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.outer.usernameEdit.requestFocus();
        this.outer.activity.focusEditTextDelayed(this.outer.usernameEdit);
    }
}
