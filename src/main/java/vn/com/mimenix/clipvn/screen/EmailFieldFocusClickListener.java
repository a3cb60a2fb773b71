/*
 * Click handler that moves focus to the forgot-password email field.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

/**
 * Same focus-then-delayed-focus on the forgot-password email field.
 */
class EmailFieldFocusClickListener implements View.OnClickListener {
    final ForgotPasswordFragment holder;

    EmailFieldFocusClickListener(ForgotPasswordFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The focus request takes effect now; focusEditTextDelayed then focuses the same field
        // again later.
        holder.emailField.requestFocus();
        holder.activity.focusEditTextDelayed(holder.emailField);
    }
}
