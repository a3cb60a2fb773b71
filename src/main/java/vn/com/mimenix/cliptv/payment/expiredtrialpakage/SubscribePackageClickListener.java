/*
 * Handles the subscribe button of ExpiredTrialPackeageFragment. When ClipApplication.isEnabled is
 * set, it opens ListPaymentPackageActivity with the "subscribepackagevega" action. In both cases
 * it then finishes the host activity.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.payment.ListPaymentPackageActivity;

class SubscribePackageClickListener implements View.OnClickListener {
    final ExpiredTrialPackeageFragment fragment;

    SubscribePackageClickListener(ExpiredTrialPackeageFragment expiredTrialPackeageFragment) {
        fragment = expiredTrialPackeageFragment;
    }

    @Override
    public void onClick(View v) {
        if (ClipApplication.isEnabled) {
            Intent intent = new Intent(fragment.getActivity(), ListPaymentPackageActivity.class);
            intent.putExtra("passing type package action", "subscribepackagevega");
            fragment.getActivity().startActivity(intent);
        }
        // The finish runs even when the flag is off, so the prompt closes without opening
        // anything.
        fragment.getActivity().finish();
    }
}
