/*
 * Handles the server reply to the changenickname call built by ChangeNicknameRequest. On success
 * it copies the returned nickname into the shared account held by VegaSdkManager, logs a "Login"
 * app event, tells whichever login listener is registered, and finishes the activity. On failure,
 * code -102 shows the access-token error, -103 starts a token refresh, and any other code shows
 * the server's message. It reads the request's package-private activity, requestTime, nickname and
 * accessCode fields, so those must be set before the request is sent.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class ChangeNicknameCallback extends ObjectCallback {

    /**
     * The request that created this callback. Its fields are read only when the reply arrives.
     */
    final ChangeNicknameRequest request;

    ChangeNicknameCallback(ChangeNicknameRequest request) {
        this.request = request;
    }

    @Override
    public void onError(String message) {
        // A transport failure is shown with the fixed code -404 and the raw message.
        request.activity.showError(-404, message);
        request.activity.dismissProgress();
    }

    @Override
    public void onResult2(boolean success, ApiError error,
                          ApiResponse response) {
        // Progress is dismissed on every reply before branching, so neither branch needs to do it.
        request.activity.dismissProgress();
        if (success) {
            // The reply is parsed as a whole account object, but only its nickname is copied into
            // the shared account. Every other field of the shared account keeps its old value.
            VegaIDAccountObject account = new Gson().fromJson(response.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account.mNickName = account.mNickName;


            try {
                // Analytics failures are caught and printed, so the listener call and finish below
                // still run.
                AppEventsLogger logger = AppEventsLogger.newLogger(request.activity);
                Bundle params = new Bundle();
                params.putString("User ID", account.mId);
                params.putString("User Name", account.mName);
                params.putString("date time", request.requestTime);

                logger.logEvent("Login", params);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The saved login type (0 register, 1 password, 2 Facebook, 3 Google, 4 quick)
                // follows LoginType from NORMAL_LOGIN on.
                int saved = PrefsStore.getLoginType(request.activity);
                // Worked values: saved 0 gives index 0, saved 1 gives 3, saved 2 gives 4, saved 3
                // gives 5 and saved 4 gives 6. The resulting index must lie within
                // LoginType.values().
                VegaIdSdkApi.LoginType type = VegaIdSdkApi.LoginType.values()[saved == 0 ? 0 : saved + 2];
                // loginGameListener takes precedence and gets the code and the message.
                // loginListener is called only when no game listener is set, and it gets the
                // message only. If the reply does not parse as JSON, no listener is told, but the
                // activity still finishes.
                if (VegaSdkManager.getInstance().loginGameListener != null) {
                    VegaSdkManager.getInstance().loginGameListener.onLogin(new JSONObject(response.toString()).getInt("code"), new JSONObject(response.toString()).getString("message"), VegaSdkManager.getInstance().account, type);
                } else if (VegaSdkManager.getInstance().loginListener != null) {
                    VegaSdkManager.getInstance().loginListener.onLogin(new JSONObject(response.toString()).getString("message"), VegaSdkManager.getInstance().account, type);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on every success, whether or not a listener was set or the JSON parse
            // failed.
            request.activity.finish();
        } else {

            // -102 shows the access-token error string and records the code in the activity's
            // lastErrorCode.
            if (response.code == -102) {
                request.activity.showError(-102, request.activity.getString(R.string.accesstoken_error));
                request.activity.lastErrorCode = -102;
            } else if (response.code == -103) {

                // -103 shows no error. Instead it refreshes the token, passing the request's
                // nickname as the session id and its accessCode as the device key.
                TokenRequestHandler requestHandler = new TokenRequestHandler(request.activity);
                requestHandler.setSessionId(request.nickname);
                requestHandler.setDeviceKey(request.accessCode);
                requestHandler.refreshToken();

            } else {

                try {
                    // If the failure body is not valid JSON, nothing is shown and only the stack
                    // trace is printed.
                    request.activity.showError(response.code, new JSONObject(response.toString()).getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
