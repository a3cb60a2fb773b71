package vn.com.mimenix.cliptv.tv.player;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Yes" on the Google Play services dialog: opens the services' store page so they can be
 * updated.
 */
class PositiveDialogListener implements DialogInterface.OnClickListener {
    private final LiveTvPlayerFragment fragment;

    PositiveDialogListener(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.gms")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
