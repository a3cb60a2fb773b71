/*
 * Mirrors a compound button's checked state into the recharge activity's autoPayEnabled flag, and
 * shows the info view only while the button is checked.
 */
package vn.com.mimenix.clipvn.google.billing;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final VegaIDRechargeGoogleActivity activity;
    final TextView infoView;

    CheckedVisibilityListener(VegaIDRechargeGoogleActivity activity, TextView infoView) {
        this.activity = activity;
        this.infoView = infoView;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // PurchaseClickListener reads this flag on click to pick subscriptions or one-time
        // packages.
        activity.autoPayEnabled = isChecked;
        if (isChecked) {
            infoView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            infoView.setVisibility(View.GONE);
        }
    }
}
