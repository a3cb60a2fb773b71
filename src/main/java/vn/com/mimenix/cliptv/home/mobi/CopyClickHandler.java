/*
 * Opens a copy confirmation dialog when its view is tapped. Its done button runs CopyTextListener,
 * which copies the fragment's deviceIdText. Its cancel button runs CopyDialogCancelListener, which
 * does nothing, so the dialog just closes.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.app.AlertDialog;
import android.view.View;

import vn.com.mimenix.cliptv.R;

class CopyClickHandler implements View.OnClickListener {
    final DeviceInfoFragment host;

    CopyClickHandler(DeviceInfoFragment host){
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
        builder.setTitle(host.getString(R.string.title_copy))
                .setMessage(host.getString(R.string.message_copy)).setNegativeButton(host.getString(R.string.done), new CopyTextListener(this)).setNeutralButton(host.getString(R.string.cancel), new CopyDialogCancelListener(this));

        builder.show();
    }
}
