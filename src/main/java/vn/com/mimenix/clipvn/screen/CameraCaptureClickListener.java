/*
 * Dialog button handler that opens the system camera whichever button was pressed. The photo
 * result comes back to AccountHeaderController's activity-result handling under the request code
 * Limits.firstLimit.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import vn.com.mimenix.clipvn.helper.Limits;

class CameraCaptureClickListener implements DialogInterface.OnClickListener {

    final AccountHeaderController owner;

    CameraCaptureClickListener(AccountHeaderController owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface mDialog, int which) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        owner.startActivityForResult(intent, Limits.firstLimit);
    }
}
