/*
 * Ends the local session after a LogoutRequest completes, whether the server reports a result or
 * an error.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ReloadCallback extends ObjectCallback {
	final LogoutRequest context;
	ReloadCallback(LogoutRequest context) {
		this.context = context;
	}

	@Override
	public void onResult2(boolean allSuccess, ApiError allError, ApiResponse content) {
		// Without the request's context the stored token cannot be cleared, so the whole reset is
		// skipped, including the singleton flags.
		if(this.context.context == null) {
			return;
		}
		// allSuccess is not checked: any result drops the cached account, the login flag and the
		// stored token.
		VegaSdkManager.getInstance().account = null;
		VegaSdkManager.getInstance().isLoggedIn = false;
		PrefsStore.clearAccessToken(this.context.context);
	}
	
	@Override
	public void onError(String error) {
		if(this.context.context == null) {
			return;
		}
		// On error the login flag and stored token are cleared, but the cached account object is
		// left in place.
		VegaSdkManager.getInstance().isLoggedIn = false;
		PrefsStore.clearAccessToken(this.context.context);
	}
}
