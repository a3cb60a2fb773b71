package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class ServiceSelectClickListener implements View.OnClickListener {
    final ConfirmRegisterFragment outer;

    ServiceSelectClickListener(ConfirmRegisterFragment confirmRegisterFragment) {
        this.outer = confirmRegisterFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The NHAC service gets the login screen in the register package, and every other service
        // gets the local one.
        if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
            this.outer.activity.showFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
        } else {
            this.outer.activity.showFragment(new LoginFragment(), null);
        }
    }
}
