/*
 * Click handler that only dismisses its dialog; the stored HomeActivity is not read in onClick.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
