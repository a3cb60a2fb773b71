/*
 * Timestamp listener that builds a SaltRequest in mode 7 through the constructor, passing null,
 * the holder's amount and the current account name. It then sets only the time and executes the
 * request.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ReportRechargeEventListener implements OnTimeListener {
	final CoinRechargeTypeClickHandler fragment;

	ReportRechargeEventListener(CoinRechargeTypeClickHandler coinRechargeTypeClickHandler) {
		fragment = coinRechargeTypeClickHandler;
	}
	
	@Override
	public void onResult(String time) {
		SaltRequest request = new SaltRequest(fragment.holder.activity,null, 7, fragment.holder.amount, VegaSdkManager.getInstance().account.mName);
		request.setTime(time);
		request.execute();
	}
}
