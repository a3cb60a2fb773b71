/*
 * Click handler on RegisterByPhoneFragment. In quick-register mode it adds a registration screen:
 * the music RegisterFragment when the OTT service is NHAC, and QuickRegisterFragment for any other
 * service. In every other mode it pops the back stack, returning to the previous screen.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.music.RegisterFragment;

class QuickRegisterOrBackClickListener implements View.OnClickListener {

    final RegisterByPhoneFragment owner;

    QuickRegisterOrBackClickListener(RegisterByPhoneFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.registerMode == VegaIdSdkApi.RegisterType.QUICK_REGISTER) {
            if(VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC){
                owner.activity.addFragment(new QuickRegisterFragment(), null);
            }else{
                owner.activity.addFragment(new RegisterFragment(), null);
            }
        } else {
            owner.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
