/*
 * Decides the step after the register screen from the fragment's own appService value.
 * NORMAL_REGISTER pushes a phone registration screen, chosen first by the VEGAGAME platform and
 * then by the NHAC service. Any other value pops the back stack.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.RegisterByPhoneFragment;

class NextStepClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    NextStepClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override public void onClick(View v) {
        if (this.fragment.appService == VegaIdSdkApi.RegisterType.NORMAL_REGISTER) {
            // Same platform-then-service order as the login screen's navigation listener, so both
            // screens reach the same phone registration screen.
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                this.fragment.activity.pushFragmentWithHome(new RegisterByPhoneFragment(), null);
            } else if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                this.fragment.activity.pushFragmentWithHome(new RegisterPhoneFragment(), null);
            } else {
                this.fragment.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.RegisterPhoneFragment(), null);
            }
        } else {
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
