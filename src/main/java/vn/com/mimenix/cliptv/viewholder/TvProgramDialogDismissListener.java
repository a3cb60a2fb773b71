/*
 * Click handler that calls dismiss on the Dialog given to its constructor each time it is clicked;
 * it also keeps a reference to its TvProgramItemView owner.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.app.Dialog;
import android.view.View;

class TvProgramDialogDismissListener implements View.OnClickListener {
    final TvProgramItemView owner;
    final Dialog dialog;

    TvProgramDialogDismissListener(TvProgramItemView owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
