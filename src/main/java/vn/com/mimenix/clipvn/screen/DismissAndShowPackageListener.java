/*
 * Handles a button of a pay-package dialog that moves the user on to the payment-way screen,
 * marking in the bundle that it was opened from the payment package.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;
import android.os.Bundle;

class DismissAndShowPackageListener implements DialogInterface.OnClickListener {
    final PayPackageFragment owner;

    DismissAndShowPackageListener(PayPackageFragment owner) {
        this.owner = owner;
    }

    /**
     * Closes the dialog, then pushes VxuPaywayFragment with SHOW_FROM_PAYMENT_PACKAGE set to true.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_FROM_PAYMENT_PACKAGE", true);
        // Pushes with pushFragmentWithHome rather than showFragment; the dialog is closed first.
        owner.activity.pushFragmentWithHome(new VxuPaywayFragment(), bundle);
    }
}
