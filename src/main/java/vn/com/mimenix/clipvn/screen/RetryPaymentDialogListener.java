/*
 * Dialog button listener that sets the owner's googleLinked flag before calling
 * setupFacebookCallback, so that call sees it set; the button index is ignored.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class RetryPaymentDialogListener implements DialogInterface.OnClickListener {
    final UserDetailFragment owner;

    RetryPaymentDialogListener(UserDetailFragment userDetailFragment) {
        this.owner = userDetailFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.googleLinked = true;
        this.owner.setupFacebookCallback();
    }
}
