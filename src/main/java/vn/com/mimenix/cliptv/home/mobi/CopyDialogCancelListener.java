package vn.com.mimenix.cliptv.home.mobi;

import android.content.DialogInterface;

/**
 * Neutral-button listener for the device id copy dialog; host is held but never read.
 */
class CopyDialogCancelListener implements DialogInterface.OnClickListener {
    final CopyClickHandler host;
    CopyDialogCancelListener(CopyClickHandler host){
        this.host=host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the button only closes the dialog
    }
}
