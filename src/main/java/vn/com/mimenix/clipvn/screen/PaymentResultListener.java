/*
 * When the timestamp arrives, sends a mode-18 SaltRequest with the account name, pay type "1",
 * device name, country and language, reporting to the fragment's paymentCallback.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PaymentResultListener implements OnTimeListener {
	final PayPackageFragment fragment;

	PaymentResultListener(PayPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String requestTime) {
		SaltRequest request = new SaltRequest(fragment.activity);
		request.setRequestMode(18);
		request.setRequestTime(requestTime);
		request.setAccountName(VegaSdkManager.getInstance().account.mName);
		// VEGAID sends the amount as typed. VEGAGAME sends amount times rate divided by
		// loginStatus in integer math: "50" with rate 100 and loginStatus 4 gives "1250". Any
		// other platform sets no amount.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAID) {
			request.setAmount(fragment.amount);
		} else if (VegaSdkManager.getInstance().platform
				== VegaIdSdkApi.AccountType.VEGAGAME) {
			// The division truncates toward zero, and a loginStatus of 0 throws
			// ArithmeticException.
			request.setAmount(
					"" + Integer.parseInt(fragment.amount)
							* VegaSdkManager.getInstance().rate
							/ VegaSdkManager.getInstance().loginStatus);
		}
		request.setPayType("1");
		request.setDeviceInfo(VegaSdkManager.getInstance().deviceName,
				VegaSdkManager.getInstance().countryCode,
				VegaSdkManager.getInstance().language);
		request.setCallback(fragment.paymentCallback);
		request.execute();
	}
}
