/*
 * Dialog button handler for LoginFragment: it re-enables the continue button that
 * LoginContinueListener disables on each tap, then dismisses the dialog so the user can try again.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.app.Dialog;
import android.view.View;

class EnableContinueDialogListener implements View.OnClickListener {
    final LoginFragment fragment;
    final Dialog dialog;

    EnableContinueDialogListener(LoginFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.btnContinue.setEnabled(true);
        dialog.dismiss();
    }
}
