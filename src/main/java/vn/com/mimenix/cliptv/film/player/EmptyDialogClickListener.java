/*
 * Dialog click handler whose onClick does nothing with the dialog, the button index or the held
 * fragment.
 */
package vn.com.mimenix.cliptv.film.player;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final VideoPlayerFragment fragment;

    EmptyDialogClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
