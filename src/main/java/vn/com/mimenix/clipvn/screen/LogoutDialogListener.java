/*
 * Calls logout on the host activity when the confirmation's accept button is pressed. It reaches
 * the fragment through HeaderLogoutClickListener's owner, and the activity must be a
 * VegaIDActivityHome or the cast throws.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final HeaderLogoutClickListener owner;

    LogoutDialogListener(HeaderLogoutClickListener headerLogoutClickListener) {
        owner = headerLogoutClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((VegaIDActivityHome) owner.owner.getActivity()).logout();
    }
}
