/*
 * Sends the user from the register screen to a login screen. Two settings read from the
 * VegaSdkManager singleton give four cases, each with a fresh fragment and no arguments. Example:
 * gameSdkReady false and a service other than NHAC calls showFragment with a new LoginFragment.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class NavigateToServiceClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    NavigateToServiceClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    /**
     * gameSdkReady chooses pushFragmentWithHome over showFragment. ottService NHAC selects the
     * NhacLoginFragment rather than this package's one.
     */
    @Override
    public void onClick(View view) {
        // Both settings are read at click time, so a change made after the screen opened still
        // takes effect.
        if (VegaSdkManager.getInstance().gameSdkReady) {
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                owner.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
            } else {
                owner.activity.pushFragmentWithHome(new LoginFragment(), null);
            }
        } else {
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                owner.activity.showFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
            } else {
                owner.activity.showFragment(new LoginFragment(), null);
            }
        }
    }
}
