/*
 * Dismisses the given Dialog when its close button is tapped.
 * TvProgramIWatchAgaintemWithThumbView.showReplayDialog attaches one to each dialog it builds,
 * along with a reference to itself.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.app.Dialog;
import android.view.View;

// closes the "replay not supported" dialog

class ThumbReplayDialogDismissListener implements View.OnClickListener {
    private final TvProgramIWatchAgaintemWithThumbView view;
    private final Dialog dialog;

    public ThumbReplayDialogDismissListener(TvProgramIWatchAgaintemWithThumbView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
