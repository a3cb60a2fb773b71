/*
 * Dialog button handler for LoginFragment that closes the dialog first and then calls the
 * fragment's requestCoupon.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.app.Dialog;
import android.view.View;

class MarketDialogListener implements View.OnClickListener {
    final LoginFragment fragment;
    final Dialog dialog;

    MarketDialogListener(LoginFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.requestCoupon();
    }
}
