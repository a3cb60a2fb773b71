/*
 * Timestamp listener that, once the time arrives, builds a SaltRequest in mode 14 and executes it.
 * Unlike the mode 15 listener, it passes the holder's amount through setAmount rather than
 * setPaymentValue, along with the account name and time.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ReportLessonEventListener implements OnTimeListener {
	final CoinRechargeTypeClickHandler fragment;

	ReportLessonEventListener(CoinRechargeTypeClickHandler coinRechargeTypeClickHandler) {
		fragment = coinRechargeTypeClickHandler;
	}
	
	@Override
	public void onResult(String time) {
		SaltRequest request = new SaltRequest(fragment.holder.activity);
		request.setRequestMode(14);
		request.setUserName(VegaSdkManager.getInstance().account.mName);
		request.setAmount(fragment.holder.amount);
		request.setTime(time);
		request.execute();
	}
}
