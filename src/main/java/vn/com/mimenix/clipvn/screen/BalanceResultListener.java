/*
 * Runs after the server timestamp arrives for a -103 balance reply and refreshes the token, with
 * the account controller's permission callback as listener.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class BalanceResultListener implements OnTimeListener {
	final AccountInfoCallback owner;

	BalanceResultListener(AccountInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		TokenRequestHandler handler = new TokenRequestHandler(owner.controller.activity, null, "get balance");
		// The listener is set before refreshToken so the outcome reaches the controller.
		handler.setListener(owner.controller.permissionCallback);
		handler.refreshToken();
	}
}
