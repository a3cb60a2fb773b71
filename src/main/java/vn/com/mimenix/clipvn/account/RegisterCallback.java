/*
 * Handles the reply to a register request. On success it marks the SDK logged in, fetches the
 * access token, parses and stores the account, and logs an app event. It then calls the platform's
 * login listener or opens the nickname screen, and finishes the activity or pushes a confirm
 * screen chosen by the nickname. Last, it may start a user-info update or a card request, each
 * after a server timestamp. On failure it marks the SDK logged out and shows the server message.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.ConfirmEmailRegisterFragment;
import vn.com.mimenix.clipvn.screen.ConfirmRegisterFragment;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RegisterCallback extends ObjectCallback {
    final RegisterRequest owner;


    RegisterCallback(RegisterRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        // A transport error leaves the SDK logged out, shows the raw error under code -404 and
        // sends it to analytics.
        VegaSdkManager.getInstance().isLoggedIn = false;
        this.owner.activity.dismissProgress();
        this.owner.activity.showError(-404, error);
        Log.e("loi", error);
        AnalyticsHelper.trackEvent("REGISTER", "ERROR", error);
        this.owner.activity.logContentSelected("45", "REGISTER-NORMAL-ERROR", "ACCOUNT-INFORMATION");
    }

    @Override
    public void onResult2(boolean success, ApiError err, ApiResponse resp) {
        this.owner.activity.dismissProgress();
        if (success) {
            VegaSdkManager.getInstance().isLoggedIn = true;
            // The logged-in flag and the token fetch start before the account is parsed and stored
            // below.
            AppUrlHelper.fetchAccessToken(this.owner.activity);
            AnalyticsHelper.trackEvent("REGISTER", "SUCCESS", "");
            VegaIDAccountObject account = (new Gson()).fromJson(resp.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = account;
            PrefsStore.saveAccessToken(this.owner.activity, account);
            PrefsStore.saveRefreshToken(this.owner.activity, account.mRefresh_Token);
            PrefsStore.saveLoginType(this.owner.activity, 0);
            PrefsStore.saveAccountInformation(this.owner.activity, resp.data);
            try {
                // The app-events log sits in its own try, so a failure there cannot stop the
                // listener calls and navigation that follow.
                AppEventsLogger logger = AppEventsLogger.newLogger(this.owner.activity);
                Bundle params = new Bundle();
                params.putString("User ID", account.mId);
                params.putString("User Name", account.mName);
                params.putString("date time", this.owner.requestTime);
                logger.logEvent("Login", params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // VEGAGAME and ZENID use the game listener, which also gets the numeric code; any
                // other platform uses the plain login listener with the message only.
                if (VegaSdkManager.getInstance().platform == AccountType.VEGAGAME) {
                    if (VegaSdkManager.getInstance().loginGameListener != null) {
                        VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(resp.toString()).getInt("code"), new JSONObject(resp.toString()).getString("message"), account, VegaIdSdkApi.LoginType.REGISTER_USERNAME);
                    }
                } else if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
                    // On ZENID an account with an empty nickname goes to the nickname screen, and
                    // the game listener is not called here.
                    if (VegaSdkManager.getInstance().account.mNickName.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type login", "Action login by Intent");
                        this.owner.activity.addFragment(new NicknameUpdateFragment(), bundle);
                    } else {
                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(resp.toString()).getInt("code"), new JSONObject(resp.toString()).getString("message"), account, VegaIdSdkApi.LoginType.REGISTER_USERNAME);
                        }
                    }
                } else {
                    if (VegaSdkManager.getInstance().loginListener != null) {
                        VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(resp.toString()).getString("message"), account,VegaIdSdkApi.LoginType.REGISTER_USERNAME);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty request nickname finishes the activity. The exception is ZENID while the
            // account still has no nickname: the activity stays open for the nickname screen added
            // above.
            if (this.owner.nickname.equals("")) {
                if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
                    if (!VegaSdkManager.getInstance().account.mNickName.isEmpty()) {
                        this.owner.activity.finish();
                    }
                } else {
                    this.owner.activity.finish();
                }
                
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("send email or phone number", this.owner.nickname);
                // The phone and email checks are independent, so a value matching neither pushes
                // no confirm screen and leaves the activity open.
                if (CryptoUtil.isPhoneNumber(this.owner.nickname))
                    this.owner.activity.pushFragmentWithHome(new ConfirmRegisterFragment(), bundle);
                if (CryptoUtil.isEmail(this.owner.nickname))
                    this.owner.activity.pushFragmentWithHome(new ConfirmEmailRegisterFragment(), bundle);

            }

            // Each follow-up first asks for a server timestamp and then sends its own request: a
            // gender starts the user-info update, a city starts the card request.
            if (this.owner.gender != null && !this.owner.gender.isEmpty())
                AppUrlHelper.requestTimestamp(this.owner.activity, new SendNameListener(this, account));

            if (this.owner.city != null && !this.owner.city.isEmpty()) {
                AppUrlHelper.requestTimestamp(this.owner.activity, new RegisterGameListener(this));
            }

        } else {
            // The server's message field is shown under the response code; if that field is
            // missing, only the stack trace is printed.
            this.owner.activity.logContentSelected("45", "REGISTER-NORMAL-ERROR", "ACCOUNT-INFORMATION");
            VegaSdkManager.getInstance().isLoggedIn = false;
            try {
                this.owner.activity.showError(resp.code, (new JSONObject(resp.toString())).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent("REGISTER", "ERROR", resp.message);
        }

    }
}
