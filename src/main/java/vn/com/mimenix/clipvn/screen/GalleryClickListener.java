/*
 * Dialog option handler that lets the user pick an image through a system chooser started from the
 * owner.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;
import android.content.Intent;

import vn.com.mimenix.clipvn.helper.Limits;

class GalleryClickListener implements DialogInterface.OnClickListener {
    final AccountHeaderController owner;

    GalleryClickListener(AccountHeaderController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Picks a picture; Limits.secondLimit is the request code whose result carries its URI.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // A null title gives the chooser its default title. which is not read, so the same picker
        // opens for whichever item is chosen.
        owner.startActivityForResult(Intent.createChooser(intent, null), Limits.secondLimit);
    }
}
