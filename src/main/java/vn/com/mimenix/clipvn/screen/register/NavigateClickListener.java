/*
 * Chooses which registration screen to push on a click from the login screen, reading the shared
 * SDK manager state at the moment of the click.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.RegisterByPhoneFragment;

/**
 * Click listener that opens the registration screen matching the SDK
 * configuration, or goes back in the game SDK flow.
 */
class NavigateClickListener implements View.OnClickListener {
    final NhacLoginFragment fragment;

    NavigateClickListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Check if fragment and activity are valid
        if (this.fragment.activity == null || this.fragment.context == null) {
            return;
        }
        
        // The game-SDK check comes first, so when gameSdkReady is set no registration screen is
        // pushed; with an empty back stack the click does nothing.
        if (VegaSdkManager.getInstance().gameSdkReady) {
            // Just pop back if there's a backstack
            if (this.fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                this.fragment.getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (VegaSdkManager.getInstance().registerType == VegaIdSdkApi.RegisterType.NORMAL_REGISTER) {
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                this.fragment.activity.pushFragmentWithHome(new RegisterFragment(), null);
            } else {
                this.fragment.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.RegisterFragment(), null);
            }
        } else {
            // Any other register type opens phone registration, and the VEGAGAME platform takes
            // priority over the OTT service check.
            if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                this.fragment.activity.pushFragmentWithHome(new RegisterByPhoneFragment(), null);
            } else if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                this.fragment.activity.pushFragmentWithHome(new RegisterPhoneFragment(), null);
            } else {
                this.fragment.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.RegisterPhoneFragment(), null);
            }
        }
    }
}
