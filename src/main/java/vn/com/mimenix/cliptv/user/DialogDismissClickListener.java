/*
 * Click listener that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package vn.com.mimenix.cliptv.user;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AccountInfoFragment fragment;

    DialogDismissClickListener(AccountInfoFragment accountInfoFragment, Dialog dialog) {
        this.fragment = accountInfoFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
