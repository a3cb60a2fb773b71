/*
 * When the dialog's done button is pressed, copies the trimmed text of the fragment's
 * tokenNotifyText to the system clipboard as plain text labelled "Copied Text1". It reaches the
 * fragment through the TokenCopyClickHandler that built the dialog.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class TokenCopyListener implements DialogInterface.OnClickListener {

    final TokenCopyClickHandler host;
    TokenCopyListener(TokenCopyClickHandler host){
        this.host=host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) host.host.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text1", host.host.tokenNotifyText.getText().toString().trim());
        clipboard.setPrimaryClip(clip);

    }
}
