/*
 * Moves focus to the fragment's repassword field when clicked, then hands that field to the
 * activity's focusEditTextDelayed helper.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class FocusRepasswordClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    FocusRepasswordClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override public void onClick(View v) {
        this.fragment.repasswordInput.requestFocus();
        this.fragment.activity.focusEditTextDelayed(this.fragment.repasswordInput);
    }
}
