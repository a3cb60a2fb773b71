/*
 * Turns the getprofile reply of a LoginRequest into SDK state and listener calls. On success, the
 * parsed account becomes the shared VegaSdkManager account and is saved to preferences. It is then
 * passed to the account-info listener in mode 2, or otherwise to a login listener chosen by
 * platform, and the activity finishes. On failure, -103 fetches a timestamp and refreshes the
 * token through ProfileRefreshListener, while -102 and other codes try to show an error; on
 * VEGAGAME they also report to the game login listener.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class LoginRequestCallback extends ObjectCallback {
    final LoginRequest owner;

    LoginRequestCallback(LoginRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        // Both paths return silently when the request has no activity, because every later step
        // needs it.
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
        Log.e("error", message);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        if (success) {
            VegaIDAccountObject mAccount = new Gson().fromJson(response.data, VegaIDAccountObject.class);
            // An empty token in the reply is filled in from the stored access token.
            if(mAccount.mAccess_Token.isEmpty())
            {
                mAccount.mAccess_Token = PrefsStore.getAccessToken(owner.activity);
            }
            VegaSdkManager.getInstance().account = mAccount;

            // Analytics logging is wrapped so that any failure there cannot stop the account from
            // being saved and delivered.
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(owner.activity);
                Bundle params = new Bundle();
                params.putString("User ID", mAccount.mId);
                params.putString("User Name", mAccount.mName);
                params.putString("date time", owner.requestTime);
                logger.logEvent("Auto Login", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsStore.saveAccountInformation(owner.activity, response.data);
            if (owner.mode == 2) {
                try {
                    // Mode 2 answers a get-account-info call with result code 0; the activity
                    // still finishes afterwards.
                    VegaSdkManager.getInstance().getAccountInfoListener.onReceived(0, new JSONObject(response.toString()).getString("message"), mAccount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // VEGAGAME also receives the reply's numeric code, while other platforms get
                    // only the message; a JSON error skips the listener but not the finish call.
                    if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME){
                        VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), mAccount, owner.accountType);
                    }else {
                        VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(response.toString()).getString("message"), mAccount, owner.accountType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The activity is closed on success only; failures leave it open with the error shown.
            owner.activity.finish();
        } else {
            switch (response.code) {
                case -102:
                    owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                    owner.activity.lastErrorCode = -102;
                    // Only VEGAGAME is told about a rejected token, and it receives a null
                    // account.
                    if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME){
                        VegaSdkManager.getInstance().loginGameListener.onLogin(response.code, owner.activity.getString(R.string.accesstoken_error), null, owner.accountType);
                    }
                    break;
                case -103:
                    // -103 shows no error here; it fetches a fresh timestamp and then asks
                    // TokenRequestHandler to refresh the token for getprofile.
                    AppUrlHelper.requestTimestamp(owner.activity, new ProfileRefreshListener(this));
                    break;
                default:
                    try {
                        // The game listener is told before the error is shown, so a JSON failure
                        // on the first parse skips both.
                        if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME){
                            VegaSdkManager.getInstance().loginGameListener.onLogin(response.code, new JSONObject(response.toString()).getString("message"), null, owner.accountType);
                        }

                        owner.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
