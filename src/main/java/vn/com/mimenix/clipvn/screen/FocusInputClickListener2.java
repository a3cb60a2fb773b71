package vn.com.mimenix.clipvn.screen;

import android.view.View;

/**
 * Same focus-then-delayed-focus on the forgot-password email field.
 */
class FocusInputClickListener2 implements View.OnClickListener {
    final ForgotPasswordFragment holder;

    FocusInputClickListener2(ForgotPasswordFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.emailField.requestFocus();
        holder.activity.focusEditTextDelayed(holder.emailField);
    }
}
