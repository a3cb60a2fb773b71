/*
 * Handles the reply to the user-detail screen's check and sets the shared isLoggedIn flag from it.
 * When needLogin is set, the session is dropped: the account is cleared, the stored access token
 * is removed, the listener is told CANCEL_CONNECT, and the activity finishes. Otherwise codes -102
 * and -103 get fixed messages, and other codes show the server's message.
 */
package vn.com.mimenix.clipvn.screen;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.model.ApiError;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;

class VerifyCallback extends ObjectCallback
{
	final UserDetailFragment host;

	VerifyCallback(UserDetailFragment fragment)
	{
		host = fragment;
	}

	@Override
	public void onError(String message)
	{
		// Set before the null check, so an error sets the flag even when the screen is gone.
		VegaSdkManager.getInstance().isLoggedIn = true;

		if(host.activity == null)
			return;

		host.activity.dismissProgress();
		host.activity.showError(-404, message);
	}

	@Override
	public void onResult2(boolean needLogin, ApiError apiError, ApiResponse apiResponse)
	{
		if(host.activity == null)
			return;

		host.activity.dismissProgress();

		if (needLogin)
		{
			VegaSdkManager.getInstance().isLoggedIn = false;

			try
			{
				VegaSdkManager.getInstance().account = null;
				PrefsStore.clearAccessToken(host.activity);
				// The message is read by parsing apiResponse.toString() as JSON; if that fails,
				// apiResponse.message is passed instead.
				String message = new JSONObject(apiResponse.toString()).getString("message");
				// account was set to null just above, so the listener receives a null account
				// here.
				VegaSdkManager.getInstance().showAccountInfoListener.onChanged(message, VegaSdkManager.getInstance().account,
						VegaIdSdkApi.AccountAction.CANCEL_CONNECT);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				VegaSdkManager.getInstance().showAccountInfoListener.onChanged(apiResponse.message, VegaSdkManager.getInstance().account,
						VegaIdSdkApi.AccountAction.CANCEL_CONNECT);
			}

			host.activity.finish();
		}
		else
		{
			VegaSdkManager.getInstance().isLoggedIn = true;

			// The flag is already set, but a fragment no longer added shows nothing.
			if(!host.isAdded())
				return;

			if (apiResponse.code == -102)
			{
				host.activity.showError(-102, host.activity.getString(R.string.accesstoken_error));
				host.activity.lastErrorCode = -102;
			}
			else if (apiResponse.code == -103)
			{
				host.activity.showError(-103, host.activity.getString(R.string.phienlamviechethan));
				host.activity.lastErrorCode = -102;
			}
			else
			{
				try
				{
					// If the response text has no "message" key, the JSONException is caught and
					// no error is shown.
					host.activity.showError(apiResponse.code, new JSONObject(apiResponse.toString()).getString("message"));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
