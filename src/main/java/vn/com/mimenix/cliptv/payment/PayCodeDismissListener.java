/*
 * On tap, closes the given dialog and clears the fragment's pay-code input, so the next attempt
 * starts empty.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

class PayCodeDismissListener implements View.OnClickListener {
    final PayCodeClipFragment fragment;
    final Dialog dialog;

    PayCodeDismissListener(PayCodeClipFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.edtpaycode.setText("");
    }
}
