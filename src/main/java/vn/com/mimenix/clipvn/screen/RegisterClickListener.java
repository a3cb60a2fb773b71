/*
 * Routes the register button. In normal register mode it pushes one of three phone-registration
 * screens; in any other mode it pops the back stack.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment outer;

    RegisterClickListener(RegisterFragment registerFragment) {
        this.outer = registerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Platform is checked before service, so the VEGAGAME platform always gets
        // RegisterByPhoneFragment whatever the OTT service. Otherwise NHAC gets the register
        // package's RegisterPhoneFragment, and every other service gets the one from this package.
        if (this.outer.config == VegaIdSdkApi.RegisterType.NORMAL_REGISTER) {
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                this.outer.activity.pushFragmentWithHome(new RegisterByPhoneFragment(), null);
            } else if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                this.outer.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.register.RegisterPhoneFragment(), null);
            } else {
                this.outer.activity.pushFragmentWithHome(new RegisterPhoneFragment(), null);
            }
        } else {
            this.outer.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
