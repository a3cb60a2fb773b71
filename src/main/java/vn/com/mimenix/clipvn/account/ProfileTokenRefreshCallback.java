/*
 * Handles the reply to an auto-login request, reaching the context and request time through
 * parent.owner.request. On success it marks the SDK logged in and parses response.data into the
 * shared account. It then saves the access token, refresh token and raw account JSON, logs a
 * Facebook app event and analytics, and notifies loginGameListener with code 0. On failure it
 * marks the SDK logged out and tracks the code. For -213 or -214 it notifies tokenExpiredListener
 * and clears the account and access token, and for other codes it shows a toast.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ProfileTokenRefreshCallback extends ObjectCallback {
    final TokenRefreshListener parent;

    ProfileTokenRefreshCallback(TokenRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        // On a transport failure the listener gets -404 with a null account and type. The
        // analytics label is FAIL-404, paired with the saved account id, or an empty string when
        // no account is saved.
        VegaSdkManager.getInstance().isLoggedIn = false;
        if (VegaSdkManager.getInstance().loginGameListener != null) {
            VegaSdkManager.getInstance().loginGameListener.onLogin(-404, error, null, null);
        }
        VegaIDAccountObject account = PrefsStore.getSavedAccountInfo(this.parent.owner.request.context);
        if (account != null) {
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL-" + "404", account.mId);
        } else {
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL-" + "404", "");
        }
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        if (success) {
            VegaSdkManager.getInstance().isLoggedIn = true;
            Gson gson = new Gson();
            // The parsed account replaces VegaSdkManager.account before it is saved, so other code
            // sees the new account at once.
            VegaIDAccountObject account = gson.fromJson(response.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = account;
            PrefsStore.saveAccessToken(parent.owner.request.context, account);
            PrefsStore.saveRefreshToken(parent.owner.request.context, account.mRefresh_Token);
            PrefsStore.saveAccountInformation(parent.owner.request.context, response.data);
            // Facebook logging errors are caught and printed so they cannot stop the analytics
            // event or the listener call below.
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(this.parent.owner.request.context);
                Bundle parameters = new Bundle();
                parameters.putString("User ID", account.mId);
                parameters.putString("User Name", account.mName);
                parameters.putString("date time", parent.owner.request.requestTime);
                logger.logEvent("Auto Login", parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "SUCCESS", account.mId);
            try {
                String msg = "";
                // The JSON is parsed only when a listener exists. If the body has no message, the
                // JSONException skips onLogin, so the listener is not told about the success.
                if (VegaSdkManager.getInstance().loginGameListener != null) {
                    JSONObject object = new JSONObject(response.toString());
                    msg = object.getString("message");
                    VegaSdkManager.getInstance().loginGameListener.onLogin(0, msg, account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            VegaSdkManager.getInstance().isLoggedIn = false;
            VegaIDAccountObject account1 = PrefsStore.getSavedAccountInfo(this.parent.owner.request.context);
            if (account1 != null) {
                // The label has no dash of its own. Code -213 gives FAIL-213 because the minus
                // sign comes from the number, and code 5 would give FAIL5.
                AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL" + response.code, account1.mId);
            } else {
                AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL" + response.code, "");
            }
            // For these two codes the session is ended locally: the shared account is nulled and
            // the stored access token is cleared, so later requests start without one.
            if (response.code == -213 || response.code == -214) {
                if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                    VegaSdkManager.getInstance().tokenExpiredListener.onToken(response.code, this.parent.owner.request.context.getString(R.string.phienlamviechethan), TypeRefreshToken.VGSDK_EXP_AUTO_LOGIN);
                }
                VegaSdkManager.getInstance().account = null;
                PrefsStore.clearAccessToken(this.parent.owner.request.context);
            } else {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    String msg = object.getString("message");
                    // For example, code -5 with message M shows the toast "Lỗi -5 - M". A body
                    // without a message shows no toast.
                    Toast.makeText(this.parent.owner.request.context, "Lỗi " + response.code + " - " + msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The game listener is told on every failure, with the server code and null
            // account and type.
            try {
                if (VegaSdkManager.getInstance().loginGameListener != null) {
                    JSONObject object = new JSONObject(response.toString());
                    String msg = object.getString("message");
                    VegaSdkManager.getInstance().loginGameListener.onLogin(response.code, msg, null, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
