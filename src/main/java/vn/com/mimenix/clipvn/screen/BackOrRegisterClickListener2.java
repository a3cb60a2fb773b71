package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class BackOrRegisterClickListener2 implements View.OnClickListener {

    final RegisterByPhoneFragment owner;

    BackOrRegisterClickListener2(RegisterByPhoneFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // In quick-register mode the click opens a register screen chosen by OTT service.
        // Otherwise it pops the back stack.
        if (owner.registerMode == VegaIdSdkApi.RegisterType.QUICK_REGISTER) {
            // Only the NHAC service gets the register subpackage's RegisterFragment. Every other
            // service gets this package's.
            if(VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC){
                owner.activity.addFragment(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(), null);
            }else{
                owner.activity.addFragment(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(), null);
            }
        } else {
            owner.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
