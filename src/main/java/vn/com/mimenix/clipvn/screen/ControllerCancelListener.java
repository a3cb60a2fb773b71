/*
 * Cancel listener for a dialog of VegaIDFragmentAccountController; onCancel takes no action, so
 * cancelling only dismisses the dialog.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class ControllerCancelListener implements DialogInterface.OnCancelListener {
    final VegaIDFragmentAccountController controller;

    ControllerCancelListener(VegaIDFragmentAccountController c) {
        controller = c;
    }

    @Override
    public void onCancel(DialogInterface f) {
    }
}
