/*
 * Handles the reply to the refresh-token call used for auto-login. On success it parses the
 * account from the response data, stores it in VegaSdkManager and PrefsStore, logs a Facebook app
 * event and an analytics event, and passes the account to loginGameListener or loginListener by
 * platform. On failure it marks the user logged out and records the failure code. It then clears
 * the saved access token for an expired session or shows a toast otherwise, and reports the code
 * to loginGameListener. RefreshTokenRequest falls back to it when no other callback is set.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.LoginType;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class AutoLoginCallback extends ObjectCallback {

    /**
     * Supplies the Context for storage, resources and toasts, and the request time logged with the
     * success event.
     */
    final RefreshTokenRequest request;

    AutoLoginCallback(RefreshTokenRequest request) {

        this.request = request;
    }

    /**
     * Errors delivered here reach loginGameListener as code -404 with the error text and no
     * account. They are tracked as FAIL-404 under the saved account id, or under an empty id when
     * none is saved.
     */
    @Override
    public void onError(String error) {

        VegaSdkManager.getInstance().isLoggedIn = false;
        if (VegaSdkManager.getInstance().loginGameListener != null)
            VegaSdkManager.getInstance().loginGameListener.onLogin(-404, error, null, null);

        VegaIDAccountObject account = PrefsStore.getSavedAccountInfo(request.context);
        if (account != null) {
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL-404", account.mId);
        }
        else
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL-404", "");
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {

        Log.e("get profile again", String.valueOf(response.code));

        if (success) {

            VegaSdkManager.getInstance().isLoggedIn = true;

            Gson gson = new Gson();
            // response.data holds the account JSON; Gson maps it to VegaIDAccountObject, and the
            // same raw text is stored whole with saveAccountInformation below.
            VegaIDAccountObject account = gson.fromJson(response.data, VegaIDAccountObject.class);

            VegaSdkManager.getInstance().account = account;
            PrefsStore.saveAccessToken(request.context, account);

            PrefsStore.saveRefreshToken(request.context, account.mRefresh_Token);
            PrefsStore.saveAccountInformation(request.context, response.data);

            // The Facebook event sits in its own try, so any exception from the logger is printed
            // and the analytics event and listener calls still run.
            try {
                AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(request.context);
                Bundle params = new Bundle();
                params.putString("User ID", account.mId);
                params.putString("User Name", account.mName);
                params.putString("date time", request.requestTime);
                appEventsLogger.logEvent("Auto Login", params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "SUCCESS", account.mId);

            // code and message are read from the JSON text of response.toString(); if that text
            // does not parse, the JSONException is printed and no listener hears of the login.
            try {
                if (VegaSdkManager.getInstance().platform == AccountType.VEGAGAME) {
                    if (VegaSdkManager.getInstance().loginGameListener != null)
                        VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, LoginType.NORMAL_LOGIN);
                }
                else {
                    if (VegaSdkManager.getInstance().loginListener != null)
                        VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(response.toString()).getString("message"), account, LoginType.NORMAL_LOGIN);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {

            VegaSdkManager.getInstance().isLoggedIn = false;

            VegaIDAccountObject account = PrefsStore.getSavedAccountInfo(request.context);
            if (account != null) {
                // The label joins FAIL and the code, so code -213 is tracked as FAIL-213.
                AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL" + response.code, account.mId);
            }
            else
                AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL" + response.code, "");

            // -213 / -214: the session has expired
            if (response.code == -213 || response.code == -214) {

                // An expired session notifies tokenExpiredListener with the localized expiry text
                // and VGSDK_EXP_AUTO_LOGIN. It then drops the cached account and clears the saved
                // access token, while the saved refresh token is left in place.
                if (VegaSdkManager.getInstance().tokenExpiredListener != null) {
                    VegaSdkManager.getInstance().tokenExpiredListener.onToken(response.code, request.context.getString(R.string.phienlamviechethan), TypeRefreshToken.VGSDK_EXP_AUTO_LOGIN);
                }

                VegaSdkManager.getInstance().account = null;
                PrefsStore.clearAccessToken(request.context);
            }
            else {
                try {
                    // Other failure codes show a short toast made of Lỗi, the code, a dash and the
                    // server message.
                    Toast.makeText(request.context, "Lỗi " + response.code + " - " + new JSONObject(response.toString()).getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                // loginGameListener hears every failure, expired or not and on any platform, with
                // the code, the message, a null account and a null login type.
                if (VegaSdkManager.getInstance().loginGameListener != null)
                    VegaSdkManager.getInstance().loginGameListener.onLogin(response.code, new JSONObject(response.toString()).getString("message"), null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
