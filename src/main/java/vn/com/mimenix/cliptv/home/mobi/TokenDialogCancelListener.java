package vn.com.mimenix.cliptv.home.mobi;

import android.content.DialogInterface;

/**
 * Neutral-button listener for the token copy dialog; host is held but never read.
 */
class TokenDialogCancelListener implements DialogInterface.OnClickListener {
    final TokenCopyClickHandler host;
    TokenDialogCancelListener(TokenCopyClickHandler host){
        this.host=host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the button only closes the dialog
    }
}
