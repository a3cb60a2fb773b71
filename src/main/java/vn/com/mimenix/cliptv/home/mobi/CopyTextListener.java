/*
 * When the dialog's done button is pressed, copies the trimmed text of the fragment's deviceIdText
 * to the system clipboard as plain text labelled "Copied Text". It reaches the fragment through
 * the CopyClickHandler that built the dialog.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

class CopyTextListener implements DialogInterface.OnClickListener {

    final CopyClickHandler host;
    CopyTextListener(CopyClickHandler host){
        this.host=host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) host.host.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", host.host.deviceIdText.getText().toString().trim());
        clipboard.setPrimaryClip(clip);

    }
}
