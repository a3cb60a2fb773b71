/*
 * When the timestamp arrives, runs a mode-1 SaltRequest. The fragment's username is used as both
 * username and account name, along with the password, extra text and timestamp.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterResultListener implements OnTimeListener {
	final RegisterFragment fragment;

	RegisterResultListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String requestTime) {
		SaltRequest request = new SaltRequest(fragment.activity);
		request.setRequestMode(1);
		request.setUsername(fragment.username);
		request.setAccountName(fragment.username);
		request.setPassword(fragment.password);
		request.setExtraText(fragment.extraText);
		request.setRequestTime(requestTime);
		// Birthday and the cmt fields are optional. An empty birthday or cmtCode leaves them out,
		// and cmtDate and cmtAddress are sent only together with a cmtCode.
		if (!fragment.birthday.isEmpty()) {
			request.setBirthday(fragment.birthday);
		}
		if (!fragment.cmtCode.isEmpty()) {
			request.setCmtCode(fragment.cmtCode);
			request.setCmtDate(fragment.cmtDate);
			request.setCmtAddress(fragment.cmtAddress);
		}
		request.execute();
	}
}
