/*
 * Close handler for the telco cancel screen that pops one entry off the host activity's fragment
 * back stack.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

class CancelTelcoBackListener implements View.OnClickListener {
    final CancelPackageTelcoFragmnet fragment;

    CancelTelcoBackListener(CancelPackageTelcoFragmnet fragmnt) {
        this.fragment = fragmnt;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
