/*
 * Opens a copy confirmation dialog with the token message when its view is tapped. Its done button
 * runs TokenCopyListener, which copies the fragment's tokenNotifyText. Its cancel button runs
 * TokenDialogCancelListener, which does nothing, so the dialog just closes.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.app.AlertDialog;
import android.view.View;

import vn.com.mimenix.cliptv.R;

class TokenCopyClickHandler implements View.OnClickListener {
    final DeviceInfoFragment host;

    TokenCopyClickHandler(DeviceInfoFragment host){
        this.host=host;
    }
    @Override
    public void onClick(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
        builder.setTitle(host.getString(R.string.title_copy))
                .setMessage(host.getString(R.string.message_copy_token)).setNegativeButton(host.getString(R.string.done), new TokenCopyListener(this)).setNeutralButton(host.getString(R.string.cancel), new TokenDialogCancelListener(this));

        builder.show();

    }
}
