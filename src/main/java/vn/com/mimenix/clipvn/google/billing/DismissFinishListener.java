/*
 * Click handler that dismisses its dialog and then finishes the recharge activity.
 */
package vn.com.mimenix.clipvn.google.billing;

import android.app.Dialog;
import android.view.View;

class DismissFinishListener implements View.OnClickListener {
    final VegaIDRechargeGoogleActivity activity;
    final Dialog dialog;

    DismissFinishListener(VegaIDRechargeGoogleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
