/*
 * Close handler for the payment success dialog of ExpiredPackageActtivity.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.user.AccountInfoFragment;

class DialogDismissListener implements View.OnClickListener {
    final ExpiredPackageActtivity activity;
    final Dialog dialog;

    DialogDismissListener(ExpiredPackageActtivity expiredPackageActtivity, Dialog successDialog) {
        activity = expiredPackageActtivity;
        dialog = successDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the activity's container is replaced with a new
        // AccountInfoFragment with null arguments.
        dialog.dismiss();
        activity.switchFragment(new AccountInfoFragment(), null);
    }
}
