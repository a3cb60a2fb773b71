/*
 * Timestamp listener that, once the time arrives, builds a SaltRequest in mode 15 for the holder's
 * activity and executes it. The request carries the holder's amount as payment value, the time and
 * the current account name, and no callback is set.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ReportAccountEventListener implements OnTimeListener {
	final CoinRechargeTypeClickHandler fragment;

	ReportAccountEventListener(CoinRechargeTypeClickHandler coinRechargeTypeClickHandler) {
		fragment = coinRechargeTypeClickHandler;
	}
	
	@Override
	public void onResult(String time) {
		SaltRequest request = new SaltRequest(fragment.holder.activity);
		request.setPaymentValue(fragment.holder.amount);
		request.setRequestMode(15);
		request.setTime(time);
		request.setUserName(VegaSdkManager.getInstance().account.mName);
		request.execute();
	}
}
