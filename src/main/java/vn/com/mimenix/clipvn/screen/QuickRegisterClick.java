package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.RegisterType;
import vn.com.mimenix.clipvn.object.ServiceOTT;

/**
 * On click from the register-phone screen, it pushes a registration screen when the fragment is
 * set up for quick registration, and otherwise pops the back stack.
 */
class QuickRegisterClick implements View.OnClickListener {
    final RegisterPhoneFragment fragment;

    QuickRegisterClick(RegisterPhoneFragment registerPhoneFragment) {
        this.fragment = registerPhoneFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.registerConfig == RegisterType.QUICK_REGISTER) {
            // Two different RegisterFragment classes are used: the one in the register subpackage
            // only for the NHAC OTT service, the one in this package for every other service.
            if (VegaIdSdkApi.getInstance().ottService != ServiceOTT.NHAC) {
                this.fragment.activity.pushFragment(new RegisterFragment(), null);
            } else {
                this.fragment.activity.pushFragment(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(), null);
            }
        } else {
            this.fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
