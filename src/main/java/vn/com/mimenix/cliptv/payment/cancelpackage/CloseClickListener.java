/*
 * Click handler that finishes the whole host activity of SeasonCancelPackageFragment instead of
 * just popping a fragment.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SeasonCancelPackageFragment fragment;

    CloseClickListener(SeasonCancelPackageFragment seasonCancelPackageFragment) {
        fragment = seasonCancelPackageFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
