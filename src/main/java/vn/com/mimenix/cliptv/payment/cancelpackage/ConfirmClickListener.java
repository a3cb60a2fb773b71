/*
 * Click handler that forwards the confirm tap to SeasonCancelPackageFragment.submitCancelReason,
 * where the chosen reason is handled.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final SeasonCancelPackageFragment fragment;

    ConfirmClickListener(SeasonCancelPackageFragment seasonCancelPackageFragment) {
        fragment = seasonCancelPackageFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitCancelReason();
    }
}
