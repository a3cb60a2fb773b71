/*
 * Click handler whose effect depends on the button type given when it was built.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

class DialogActionListener implements View.OnClickListener {
    final ListPackageFragment fragment;
    final int buttonType;
    final Dialog dialog;

    DialogActionListener(ListPackageFragment fragment, int buttonType, Dialog dialog) {
        this.fragment = fragment;
        this.buttonType = buttonType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 dismisses the dialog and then finishes the fragment's activity; any other value
        // only dismisses the dialog.
        if (this.buttonType == 0) {
            this.dialog.dismiss();
            this.fragment.getActivity().finish();
        } else
            this.dialog.dismiss();
    }
}
