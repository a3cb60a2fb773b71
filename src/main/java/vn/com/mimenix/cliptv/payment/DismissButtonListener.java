/*
 * Click handler that dismisses the Dialog given when it was built, in the same way whichever view
 * in that dialog it is attached to.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

class DismissButtonListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    final Dialog dialog;

    DismissButtonListener(ListPackageFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
