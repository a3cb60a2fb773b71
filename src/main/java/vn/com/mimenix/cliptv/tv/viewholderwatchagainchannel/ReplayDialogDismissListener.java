/*
 * Click listener for a dialog's close button that dismisses the Dialog it was given.
 * TvProgramWatchAgainItemView.showReplayDialog creates one for each dialog it shows.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.app.Dialog;
import android.view.View;

// closes the "replay not supported" dialog

class ReplayDialogDismissListener implements View.OnClickListener {
    private final TvProgramWatchAgainItemView view;
    private final Dialog dialog;

    public ReplayDialogDismissListener(TvProgramWatchAgainItemView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
