/*
 * Handles a click on ConfirmEmailRegisterFragment by opening a login screen chosen from
 * VegaSdkManager's ottService; no arguments are passed to the new fragment.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class ServiceTypeClickListener implements View.OnClickListener {
    final ConfirmEmailRegisterFragment owner;

    ServiceTypeClickListener(ConfirmEmailRegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The NHAC service opens its own login screen. Every other service value opens
        // LoginFragment.
        if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
            // A new fragment instance is created on every click.
            owner.activity.showFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
        } else {
            owner.activity.showFragment(new LoginFragment(), null);
        }
    }
}
