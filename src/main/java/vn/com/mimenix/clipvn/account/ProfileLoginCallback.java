/*
 * Receives the result of ProfileRequest's getprofile call and turns it into the SDK's global login
 * state on VegaSdkManager: isLoggedIn, the current account, saved preferences and analytics
 * events. On success it parses the account, fills an empty access token from preferences, logs an
 * app event and reports to loginGameListener. The exception is a ZENID account without a nickname,
 * which opens the home activity's nickname screen instead. Failure code -103 starts a token
 * refresh through TokenRefreshListener; other failures are reported with platform-specific codes,
 * and -102 also drops the in-memory account and the stored token.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

/**
 * Handles the auto-login profile result of loginGame; every platform reports to the
 * loginGameListener it stored.
 */
class ProfileLoginCallback extends ObjectCallback {

    final ProfileRequest owner;
    final ProfileRequest request;

    ProfileLoginCallback(ProfileRequest profileRequest) {
        this.owner = profileRequest;
        this.request = profileRequest;
    }

    @Override
    public void onError(String message) {
        // This path receives only a message and no ApiResponse, so the toast, the analytics label
        // and the listener all use the fixed code -404.
        VegaSdkManager.getInstance().isLoggedIn = false;
        Log.e("error", message);
        Toast.makeText(owner.context, "Lỗi -404 - " + message, Toast.LENGTH_SHORT).show();
        // The analytics label is the saved account's id when one is stored, and an empty string
        // otherwise.
        VegaIDAccountObject savedAccountInfo = PrefsStore.getSavedAccountInfo(owner.context);
        if (savedAccountInfo != null) {
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL-404", savedAccountInfo.mId);
        } else {
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL-404", "");
        }
        // All three branches make the same call with -404, a null account and NORMAL_LOGIN;
        // loginGameListener is checked each time because it may be unset.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            if (VegaSdkManager.getInstance().loginGameListener != null) {
                VegaSdkManager.getInstance().loginGameListener.onLogin(-404, message, null, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
            }
        } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            if (VegaSdkManager.getInstance().loginGameListener != null) {
                VegaSdkManager.getInstance().loginGameListener.onLogin(-404, message, null, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
            }
        } else {
            if (VegaSdkManager.getInstance().loginGameListener != null) {
                VegaSdkManager.getInstance().loginGameListener.onLogin(-404, message, null, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
            }
        }
    }

    @Override
    public void onResult2(boolean succeeded, ApiError error, ApiResponse response) {
        // only the result code is logged; the response body carries the account token
        Log.e("AutoLogin", "code: " + response.code);
        if (succeeded) {
            VegaSdkManager.getInstance().isLoggedIn = true;
            // response.data holds the account JSON and is saved verbatim below, so the stored copy
            // keeps the server's token field even when the in-memory token is filled from
            // preferences.
            VegaIDAccountObject account = (new Gson()).fromJson(response.data, VegaIDAccountObject.class);
            // An empty token in the profile means the token saved by the earlier login is reused
            // for the in-memory account.
            if (account.mAccess_Token.isEmpty()) {
                account.mAccess_Token = PrefsStore.getAccessToken(owner.context);
            }
            // Event logging is wrapped so a failure there cannot stop the account from being
            // stored and reported below.
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(owner.context);
                Bundle parameters = new Bundle();
                parameters.putString("User ID", account.mId);
                parameters.putString("User Name", account.mName);
                // Sends the ProfileRequest's request time, as given to setRequestTime, as the
                // event's date.
                parameters.putString("date time", owner.requestTime);
                logger.logEvent("Auto Login", parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The account is published globally before any listener runs, so the ZENID nickname
            // check below reads this same object.
            VegaSdkManager.getInstance().account = account;
            PrefsStore.saveAccountInformation(owner.context, response.data);
            AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "SUCCESS", account.mId);
            try {
                if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                    if (VegaSdkManager.getInstance().loginGameListener != null) {
                        // Code and message come from re-parsing response.toString(); if that text
                        // is not JSON holding both keys, the JSONException is caught and the
                        // listener is never called.
                        VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
                    }
                } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                    // A ZENID account with an empty nickname is not reported yet: both SDK flags
                    // are cleared and the home activity opens with the extra that selects the
                    // nickname update screen.
                    if (!VegaSdkManager.getInstance().account.mNickName.isEmpty()) {
                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
                        }
                    } else {
                        VegaSdkManager.getInstance().gameSdkReady = false;
                        VegaSdkManager.getInstance().caEnabled = false;
                        // The intent sets no new-task flag, so Android requires owner.context to
                        // be an Activity for startActivity to succeed.
                        Intent intent = new Intent(owner.context, VegaIDActivityHome.class);
                        intent.putExtra("screen show", "show update nickname");
                        owner.context.startActivity(intent);
                    }
                } else {
                    if (VegaSdkManager.getInstance().loginGameListener != null) {
                        // On success the other platforms always get 0 as the code, not the
                        // server's code.
                        VegaSdkManager.getInstance().loginGameListener.onLogin(0, new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.NORMAL_LOGIN);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Failure reported by the server: the response exists, and its code picks the path
            // below.
            VegaSdkManager.getInstance().isLoggedIn = false;
            // -103 triggers a token refresh. AppUrlHelper fetches a time value, then
            // TokenRefreshListener sends RefreshTokenRequest with it; this path calls no listener
            // and logs no analytics.
            if (response.code == -103) {
                AppUrlHelper.requestTimestamp(owner.context, new TokenRefreshListener(this));
            } else {
                try {
                    VegaIDAccountObject savedAccountInfo = PrefsStore.getSavedAccountInfo(owner.context);
                    if (savedAccountInfo != null) {
                        // The action joins FAIL and the code with no separator, e.g. code -102
                        // gives FAIL-102 and code 5 gives FAIL5.
                        AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL" + response.code, savedAccountInfo.mId);
                    } else {
                        AnalyticsHelper.trackEvent("AUTOLOGIN_ANDROID", "FAIL" + response.code, "");
                    }
                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            // VEGAGAME and ZENID get -1 and a null login type; the other platforms
                            // get the server code instead.
                            VegaSdkManager.getInstance().loginGameListener.onLogin(-1, new JSONObject(response.toString()).getString("message"), null, null);
                        }
                    } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(-1, new JSONObject(response.toString()).getString("message"), null, null);
                        }
                    } else {
                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(response.code, new JSONObject(response.toString()).getString("message"), null, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the listener has been told, clearing the in-memory account and the
                // stored access token so a later auto-login has no token to send.
                if (response.code == -102) {
                    VegaSdkManager.getInstance().account = null;
                    PrefsStore.clearAccessToken(owner.context);
                }
            }
        }
    }

}
