/*
 * Handles the secondary button on the phone/email register screen. In quick-register mode it opens
 * a full register form, picking which RegisterFragment class by whether the OTT service is NHAC;
 * in any other mode it pops the back stack.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class BackOrRegisterClickListener implements View.OnClickListener {
    final RegisterPhoneFragment fragment;

    BackOrRegisterClickListener(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.registerType == VegaIdSdkApi.RegisterType.QUICK_REGISTER) {
            if (VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC) {
                fragment.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.RegisterFragment(), null);
            }else {
                fragment.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(), null);
            }
        } else {
            // Popping the back stack returns to whatever screen pushed this one, so nothing is
            // submitted or saved.
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
