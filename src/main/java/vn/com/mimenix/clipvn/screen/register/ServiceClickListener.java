/*
 * Click handler on the login screen that acts only when both the activity and the context are
 * present. It pushes a new fragment through pushFragmentWithHome: NhacFragment when the configured
 * OTT service is NHAC, and ForgotPasswordFragment otherwise.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.ForgotPasswordFragment;

class ServiceClickListener implements View.OnClickListener {
    final NhacLoginFragment fragment;

    ServiceClickListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null && fragment.context != null) {
            // The service is read from VegaSdkManager at click time, and each click builds a new
            // fragment instance.
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC)
                fragment.activity.pushFragmentWithHome(new NhacFragment(), null);
            else
                fragment.activity.pushFragmentWithHome(new ForgotPasswordFragment(), null);
        }
    }
}
