/*
 * Timestamp listener that sends a mode 24 SaltRequest for the pay-way fragment. The payment value
 * is the type as a string, status is "1", and the callback comes from fragment.createCallback with
 * the same type.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ReportPaymentEventListener implements OnTimeListener {

	final VxuPaywayFragment fragment;
	final int type;
	
	ReportPaymentEventListener(VxuPaywayFragment vxuPaywayFragment, int type) {
		fragment = vxuPaywayFragment;
		this.type = type;
	}
	
	@Override
	public void onResult(String time) {
		SaltRequest request = new SaltRequest(fragment.activity);
		request.setRequestMode(24);
		request.setTime(time);
		request.setUserName(VegaSdkManager.getInstance().account.mName);
		// Concatenation turns the int into text; for example, type 50 becomes "50".
		request.setPaymentValue("" + type);
		request.setStatus("1");
		request.setCallback(fragment.createCallback(type));
		request.execute();
	}

}
