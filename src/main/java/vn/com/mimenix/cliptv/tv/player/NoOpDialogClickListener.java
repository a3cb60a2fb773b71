/*
 * Dialog click listener whose onClick ignores both the dialog and the button index, so the button
 * it is attached to triggers no extra action.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    private final LiveTvPlayerFragment fragment;

    NoOpDialogClickListener(LiveTvPlayerFragment liveTvPlayerFragment) {
        this.fragment = liveTvPlayerFragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
