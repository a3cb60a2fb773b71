/*
 * Decides what the back-or-register control on the login screen does. When the game SDK is ready
 * it only pops the back stack, if that has entries. Otherwise it pushes a registration screen
 * picked from the register type, test mode, platform and OTT service, choosing between this
 * package's fragments and those in the register subpackage.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.ServiceOTT;

class BackOrRegisterClickListener implements View.OnClickListener {
	final LoginFragment owner;

	BackOrRegisterClickListener(LoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The early return means no register branch runs in game SDK mode, even when the back
		// stack is empty.
		if (VegaSdkManager.getInstance().gameSdkReady) {
			if (owner.getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
				owner.getActivity().getSupportFragmentManager().popBackStack();
			}
			return;
		}

		// Normal registration and test mode make the same choice: the subpackage's form for the
		// NHAC service, this package's form otherwise.
		if (VegaSdkManager.getInstance().registerType == VegaIdSdkApi.RegisterType.NORMAL_REGISTER) {
			if (VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC) {
				owner.activity.pushFragmentWithHome(new RegisterFragment(), null);
			} else {
				owner.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(),
						null);
			}
		} else {
			if (VegaSdkManager.getInstance().isTestMode) {
				if (VegaSdkManager.getInstance().ottService != ServiceOTT.NHAC) {
					owner.activity.pushFragmentWithHome(new RegisterFragment(), null);
				} else {
					owner.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.register.RegisterFragment(),
							null);
				}
			} else {
				// Outside test mode, non-normal registration leads to a phone form: VEGAGAME uses
				// RegisterByPhoneFragment, and other platforms pick by service.
				if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
					owner.activity.pushFragmentWithHome(new RegisterByPhoneFragment(), null);
				} else {
					if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
						owner.activity.pushFragmentWithHome(new vn.com.mimenix.clipvn.screen.register.RegisterPhoneFragment(),
								null);
					} else {
						owner.activity.pushFragmentWithHome(new RegisterPhoneFragment(), null);
					}
				}
			}
		}
	}
}
