/*
 * On click, leaves the register form for a login screen: NhacLoginFragment when the OTT service is
 * NHAC, otherwise the generic LoginFragment.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class NextScreenClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    NextScreenClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // gameSdkReady only selects the activity method: pushFragmentWithHome when set,
        // showFragment when not; the target fragment is chosen the same way in both branches.
        if (VegaSdkManager.getInstance().gameSdkReady) {
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                fragment.activity.pushFragmentWithHome(new NhacLoginFragment(), null);
            } else {
                fragment.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.LoginFragment(), null);
            }
        } else {
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                fragment.activity.showFragment(new NhacLoginFragment(), null);
            } else {
                fragment.activity.showFragment(new vn.com.mimenix.clipvn.screen.LoginFragment(), null);
            }
        }
    }
}
