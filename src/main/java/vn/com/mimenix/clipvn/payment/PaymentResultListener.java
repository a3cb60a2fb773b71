/*
 * After a server timestamp arrives, sends a SaltRequest in request mode 7 for the cached account's
 * name, with the order amount converted by the singleton exchange rate.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiResponse;

class PaymentResultListener implements OnTimeListener {
	final CardAddPackageCallback parent;
	final ApiResponse order;
	PaymentResultListener(CardAddPackageCallback parent, ApiResponse order) {
		this.parent = parent;
		this.order = order;
	}

	@Override
	public void onResult(String timestamp) {
		SaltRequest saltRequest = new SaltRequest(this.parent.payment.activity);
		saltRequest.setUserName(VegaSdkManager.getInstance().account.mName);
		// Integer.parseInt throws NumberFormatException when order.data is not numeric; for
		// example, data "50000" with rate 10 gives an amount of 5000, sent as text.
		saltRequest.setAmount(Integer.parseInt(order.data) / VegaSdkManager.getInstance().exchangeRate + "");
		saltRequest.setRequestMode(7);
		saltRequest.setRequestTime(timestamp);
		saltRequest.execute();
	}
}
