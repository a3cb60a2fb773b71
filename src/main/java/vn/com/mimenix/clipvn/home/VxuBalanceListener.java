/*
 * Handles the balance result for RechaseVxuActivity. With a logged-in account, it stores totalPay
 * on the account and shows VxuPaywayFragment. Otherwise it shows a re-login toast and finishes the
 * activity. The code and message arguments are not read.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.VegaIDGetBalanceListener;
import vn.com.mimenix.clipvn.screen.VxuPaywayFragment;

class VxuBalanceListener implements VegaIDGetBalanceListener {
	final RechaseVxuActivity activity;

    VxuBalanceListener(RechaseVxuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int code, String message, int totalPay) {
		if (VegaSdkManager.getInstance().account != null) {
			VegaSdkManager.getInstance().account.mTotal_Pay = totalPay;

			activity.replaceFragment(new VxuPaywayFragment(), null);

		}else {
			activity.showToast("Bạn vui lòng đăng nhập lại để thực hiện chức năng này");
			activity.finish();
		}
	}
}
