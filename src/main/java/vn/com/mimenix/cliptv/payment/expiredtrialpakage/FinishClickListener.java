/*
 * Click handler for the later button of ExpiredTrialPackeageFragment; it finishes the host
 * activity and so closes the prompt.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ExpiredTrialPackeageFragment fragment;

    FinishClickListener(ExpiredTrialPackeageFragment expiredTrialPackeageFragment) {
        fragment = expiredTrialPackeageFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
