/*
 * Accept-button handler of the logout dialog. It reaches the controller through the click handler
 * that created it and calls logout on the host cast to VegaIDActivityHome, unless the activity is
 * already gone.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener clickHandler;

    LogoutConfirmListener(LogoutClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (clickHandler.controller.getActivity() != null) {
            ((VegaIDActivityHome) clickHandler.controller.getActivity()).logout();
        }
    }
}
