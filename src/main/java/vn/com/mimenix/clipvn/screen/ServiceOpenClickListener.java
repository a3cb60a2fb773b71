/*
 * Opens a forgot-password screen from the login screen, picking the register package's version
 * when the SDK's OTT service is NHAC and this package's version otherwise.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class ServiceOpenClickListener implements View.OnClickListener {
    final LoginFragment owner;

    ServiceOpenClickListener(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
            // Both branches add the fragment through the host activity with null as the second
            // argument.
            owner.hostActivity.addFragment(new vn.com.mimenix.clipvn.screen.register.ForgotPasswordFragment(), null);
        } else {
            owner.hostActivity.addFragment(new ForgotPasswordFragment(), null);
        }
    }

}
