package vn.com.mimenix.cliptv.film.player;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Yes" on the Google Play services dialog: opens the services' store page so they can be
 * updated.
 */
class UpgradePositiveClickListener implements DialogInterface.OnClickListener {

    final VideoPlayerFragment fragment;

    UpgradePositiveClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.gms")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
