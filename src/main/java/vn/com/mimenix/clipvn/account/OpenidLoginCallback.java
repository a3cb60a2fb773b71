/*
 * Handles the reply to the authorizeOpenid login built by OpenidLoginRequest, for Google (login
 * type "8") or Facebook (any other type). A transport error or a failed reply marks the SDK as
 * logged out, shows the error and tracks a LOGIN_GG or LOGIN_FB error event. A successful reply
 * replaces the shared account and stores its tokens, raw data and login type. It then logs events
 * and notifies the login listener chosen by platform. Finally it opens an account screen or the
 * nickname screen, or finishes the activity.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class OpenidLoginCallback extends ObjectCallback {

    /**
     * Supplies activity, loginType and requestTime. loginType must be non-null, because both
     * callbacks call equals on it.
     */
    final OpenidLoginRequest request;

    OpenidLoginCallback(OpenidLoginRequest request) {
        this.request = request;
    }

    @Override
    public void onError(String message) {
        // isLoggedIn is cleared before the activity check, so it changes even when nothing can be
        // shown.
        VegaSdkManager.getInstance().isLoggedIn = false;
        // With no activity, the method also returns before tracking any analytics event.
        if (request.activity == null) {
            return;
        }
        request.activity.dismissProgress();
        request.activity.showError(-404, message);

        // login type "8" is Google, anything else Facebook
        if (request.loginType.equals("8")) {
            AnalyticsHelper.trackEvent("LOGIN_GG", "ERROR", message);

        } else {
            AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", message);
        }
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        // This early return skips everything below, including the isLoggedIn update and token
        // storage.
        if (request.activity == null) {
            return;
        }
        request.activity.dismissProgress();
        if (success) {
            VegaSdkManager.getInstance().isLoggedIn = true;
            // Unlike the nickname callback, the parsed account replaces the shared one entirely.
            // Its access token is saved to PrefsStore, where the other account requests read it.
            VegaIDAccountObject account = new Gson().fromJson(response.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = account;
            PrefsStore.saveAccessToken(request.activity, account);
            PrefsStore.saveRefreshToken(request.activity, account.mRefresh_Token);
            PrefsStore.saveAccountInformation(request.activity, response.data);

            try {
                // Analytics errors are caught, so the listener calls and screen choice below still
                // run.
                AppEventsLogger logger = AppEventsLogger.newLogger(request.activity);
                Bundle params = new Bundle();
                params.putString("User ID", account.mId);
                params.putString("User Name", account.mName);
                params.putString("date time", request.requestTime);

                logger.logEvent("Login", params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This is the Google branch. The Facebook branch below has the same shape but uses
            // stored type 2, LOGIN_FB and LOGIN_FACEBOOK.
            if (request.loginType.equals("8")) {

                // The stored login type is 3 for Google and 2 for Facebook. ChangeNicknameCallback
                // maps it back to a LoginType.
                PrefsStore.saveLoginType(request.activity, 3);
                AnalyticsHelper.trackEvent("LOGIN_GG", "SUCCESS", "");


                try {
                    // VEGAGAME and ZENID both use loginGameListener with the code and the message;
                    // any other platform uses loginListener with the message only. If the chosen
                    // listener is null, no other listener is tried. A JSON parse failure skips
                    // notification, but the flow still continues to the screen choice.
                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {

                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.LOGIN_GOOGLE);
                        }
                    } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {

                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.LOGIN_GOOGLE);
                        }
                    } else {

                        if (VegaSdkManager.getInstance().loginListener != null) {
                            VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.LOGIN_GOOGLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {

                // Stored type 2 is what ChangeNicknameCallback maps back for Facebook.
                PrefsStore.saveLoginType(request.activity, 2);
                AnalyticsHelper.trackEvent("LOGIN_FB", "SUCCESS", "");


                try {
                    if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {

                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.LOGIN_FACEBOOK);
                        }
                    } else if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {

                        if (VegaSdkManager.getInstance().loginGameListener != null) {
                            VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.LOGIN_FACEBOOK);
                        }
                    } else {

                        if (VegaSdkManager.getInstance().loginListener != null) {
                            VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(response.toString()).getString("message"), account, VegaIdSdkApi.LoginType.LOGIN_FACEBOOK);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both platform branches choose the same way: test mode adds AccountHeaderController,
            // otherwise VegaIDFragmentAccountController. The activity is not finished on this
            // path.
            if (VegaSdkManager.getInstance().caEnabled) {


                if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                    if (VegaSdkManager.getInstance().isTestMode) {
                        request.activity.addFragment(new AccountHeaderController(), null);
                    } else {
                        request.activity.addFragment(new VegaIDFragmentAccountController(), null);
                    }
                } else {
                    if (VegaSdkManager.getInstance().isTestMode) {
                        request.activity.addFragment(new AccountHeaderController(), null);
                    } else {
                        request.activity.addFragment(new VegaIDFragmentAccountController(), null);
                    }
                }

            } else {


                // Without caEnabled, only ZENID accounts with an empty nickname get
                // NicknameUpdateFragment, with the bundle marking the "type login". Every other
                // case finishes the activity.
                if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
                    if (VegaSdkManager.getInstance().account.mNickName.isEmpty()) {

                        Bundle bundle = new Bundle();
                        bundle.putString("type login", "Action login by Intent");

                        request.activity.addFragment(new NicknameUpdateFragment(), bundle);
                    } else {
                        request.activity.finish();
                    }


                } else {


                    request.activity.finish();
                }
            }


        } else {
            // The server replied, but success is false.
            VegaSdkManager.getInstance().isLoggedIn = false;
            try {
                // If the body is not valid JSON the response message is shown instead, and the
                // failure is still tracked below.
                request.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
                request.activity.showError(response.code, response.message);
            }
            // The error event carries response.data, whereas onError sends the transport message.
            // logContentSelected gets id "39" for Google and "40" for Facebook.
            if (request.loginType.equals("8")) {
                AnalyticsHelper.trackEvent("LOGIN_GG", "ERROR", response.data);
                request.activity.logContentSelected("39", "LOGIN-GG-ERROR", "ACCOUNT-INFORMATION");

            } else {
                AnalyticsHelper.trackEvent("LOGIN_FB", "ERROR", response.data);
                request.activity.logContentSelected("40", "LOGIN-FACEBOOK-ERROR", "ACCOUNT-INFORMATION");

            }
        }
    }

}
