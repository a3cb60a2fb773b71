/*
 * Click handler that closes the dialog it was constructed with, whichever view was clicked, each
 * time a click arrives.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    TvProgramItemWithThumbView view;
    Dialog dialog;

    DialogDismissClickListener(TvProgramItemWithThumbView view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
