/*
 * Handles the quick-login response for a QuickLogin owner. On success it marks the SDK logged in
 * and parses the data into a VegaIDAccountObject stored as the current account. It then saves the
 * access and refresh tokens, login type 4 and the raw account JSON, logs a Login event and
 * notifies a listener chosen by platform. On failure it marks the SDK logged out and fetches a
 * timestamp, so that SaltRetryListener can send a mode 3 salt request. Both callbacks do nothing
 * if the owner's activity is null.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.LoginType;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class QuickLoginCallback extends ObjectCallback {
    final QuickLogin owner;

    QuickLoginCallback(QuickLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();
        owner.activity.showError(-404, message);
        AnalyticsHelper.trackEvent("LOGIN_QUICK", "ERROR", message);
        VegaSdkManager.getInstance().isLoggedIn = false;
    }

    @Override
    public void onResult2(boolean status, ApiError error, ApiResponse response) {
        if (owner.activity == null) {
            return;
        }
        owner.activity.dismissProgress();

        if (status) {
            VegaSdkManager.getInstance().isLoggedIn = true;
            AnalyticsHelper.trackEvent("LOGIN_QUICK", "SUCCESS", "");
            // The account must be stored before the platform branch, because the ZENID path reads
            // the nickname from VegaSdkManager's account rather than from userObject.
            VegaIDAccountObject userObject = new Gson().fromJson(response.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = userObject;
            PrefsStore.saveAccessToken(owner.activity, userObject);
            PrefsStore.saveRefreshToken(owner.activity, userObject.mRefresh_Token);
            PrefsStore.saveLoginType(owner.activity, 4);
            PrefsStore.saveAccountInformation(owner.activity, response.data);
            // Event-logging failures are caught and printed, so they cannot stop the login from
            // completing.
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(owner.activity);
                Bundle parameters = new Bundle();
                parameters.putString("User ID", userObject.mId);
                parameters.putString("User Name", userObject.mName);
                parameters.putString("date time", owner.requestTime);
                logger.logEvent("Login", parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // VEGAGAME notifies loginGameListener, if set, and always finishes. ZENID without
                // a nickname opens NicknameUpdateFragment instead. ZENID with a nickname notifies
                // and finishes only when a listener is set. Any other platform notifies
                // loginListener, if set, and finishes.
                if(VegaSdkManager.getInstance().platform == AccountType.VEGAGAME){
                    if (VegaSdkManager.getInstance().loginGameListener != null) {
                        // code and message are parsed from response.toString(), so a JSON error
                        // there skips both the listener call and finish.
                        VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), userObject, LoginType.LOGIN_QUICK);
                    }
                    owner.activity.finish();
                } else if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
                    if(VegaSdkManager.getInstance().account.mNickName == null || VegaSdkManager.getInstance().account.mNickName.isEmpty()){
                        Bundle bundle = new Bundle();
                        bundle.putString("type login", "Action login by Intent");
                        owner.activity.addFragment(new NicknameUpdateFragment(), bundle);
                    } else {
                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), userObject, LoginType.LOGIN_QUICK);
                            owner.activity.finish();
                        }
                    }
                } else {
                    if (VegaSdkManager.getInstance().loginListener != null) {
                        VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(response.toString()).getString("message"), userObject, LoginType.LOGIN_QUICK);
                    }
                    owner.activity.finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            owner.activity.logContentSelected("37", "LOGIN-DEVICE-ERROR", "ACCOUNT-INFORMATION");
            VegaSdkManager.getInstance().isLoggedIn = false;
            // The retry itself runs from the timestamp callback; this line only starts the fetch.
            AppUrlHelper.requestTimestamp(owner.activity, new SaltRetryListener(this));
            AnalyticsHelper.trackEvent("LOGIN_QUICK", "ERROR", response.data);

        }

    }

}
