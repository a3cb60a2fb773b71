/*
 * When onResult gets a time string, it builds a BalanceRequest from the activity, callback and
 * listener held on the RefreshTokenCallback's parent, stamps it with that time and sends it.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.payment.BalanceRequest;

class BalanceListener implements OnTimeListener {
	final RefreshTokenCallback parent;

	BalanceListener(RefreshTokenCallback refreshTokenCallback) {
		parent = refreshTokenCallback;
	}

	@Override
	public void onResult(String timestamp) {
		BalanceRequest request = new BalanceRequest(
				parent.parent.activity, parent.parent.callback);
		request.setCallback(parent.parent.listener);
		request.setRequestTime(timestamp);
		request.send();
	}
}
