/*
 * Timestamp listener chained from RegisterPhoneClickListener that sends a mode 2 SaltRequest. It
 * reaches the register fragment through the click listener's field and uses that fragment's
 * phoneOrEmail as both user name and login id, with salting turned off.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ReportResendOtpListener implements OnTimeListener {
	final RegisterPhoneClickListener fragment;

	ReportResendOtpListener(RegisterPhoneClickListener registerPhoneClickListener) {
		fragment = registerPhoneClickListener;
	}
	
	@Override
	public void onResult(String time) {
		SaltRequest request = new SaltRequest(fragment.fragment.activity);
		request.setRequestMode(2);
		request.setTime(time);
		request.setUserName(fragment.fragment.phoneOrEmail);
		request.setLoginId(fragment.fragment.phoneOrEmail);
		request.setNeedsSalt(false);
		request.execute();
	}
}
