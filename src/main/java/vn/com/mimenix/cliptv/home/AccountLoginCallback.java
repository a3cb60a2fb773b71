/*
 * Handles the response to the chained auto-login request that WelcomeActivity.loginWithAccount
 * starts. On result code 0 it publishes the server account and the device account to static
 * ClipApplication fields and saves the tokens. It then checks the push token, requests payment
 * methods and hands control to WelcomeActivity.checkForceUpdate(true), whose callback decides
 * whether home opens. On any other code it clears the saved user and sends the user to
 * AuthActivity. On a transport error it only reports the message and shows the layout again.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.projectbase.gcm.RegistrationStore;

class AccountLoginCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {
    final WelcomeActivity activity;
    final SDKAccountObject account;

    AccountLoginCallback(WelcomeActivity welcomeActivity, SDKAccountObject sdkAccount) {
        this.activity = welcomeActivity;
        this.account = sdkAccount;
    }

    @Override
    public void onStart() {
        this.activity.showProgress();
    }

    @Override
    public void onFinish(VegaObject<Account> object) {
        // The device account is written under "vega_user" before the code is checked. The failure
        // branch then overwrites it with null, so only a successful login keeps it for the next
        // launch's getSavedAccount.
        String toJson = new Gson().toJson(this.account);
        PreferenceUtil.putString(this.activity, "vega_user", toJson);
        if (object.getCode() == 0) {
            ClipApplication.account = object.getData();
            ClipApplication.deviceAccount = this.account;
            AppUtils.storeSdkAccount(this.account);
            PrefsStore.saveAccessToken(this.activity, VegaSdkManager.getInstance().account);
            PrefsStore.saveRefreshToken(this.activity, VegaSdkManager.getInstance().account.mRefresh_Token);
            String registrationId = RegistrationStore.getRegistrationId(this.activity);
            Log.e(this.activity.TAG, "=========>" + registrationId);
            // isEmpty is called directly on the id, so it must be non-null here. An empty id skips
            // the push check entirely.
            if (!registrationId.isEmpty()) {
                this.activity.checkPushToken(registrationId);
            }
            AppUtils.loadPaymentMethods(this.activity, new PaymentMethodsCallback(this));
            // Passing true means that when no update is pending, or the optional update is
            // skipped, openHome starts HomeActivity instead of only hiding progress.
            this.activity.checkForceUpdate(true);
        } else {
            PreferenceUtil.putString(this.activity, "vega_user", null);
            this.activity.hideProgress();
            // Shows the layout that onSetup hid.
            this.activity.mainLayout.setVisibility(View.VISIBLE);
            // The message is shown before AuthActivity starts and before this activity finishes,
            // so the user sees why the session ended.
            this.activity.showMessage(this.activity.getString(R.string.error_end_session));
            Intent intent = new Intent(this.activity, AuthActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        // Once a response arrives, this stops the trace that loginWithAccount started, on both the
        // success and the failure branch.
        this.activity.loginTrace.stop();
    }

    @Override
    public void onError(Throwable throwable) {
        // With a null throwable the message stays "", and showMessage still runs. Otherwise the
        // text reads as "<message> === <cause>", and the cause prints as "null" when there is
        // none.
        String message = "";
        if (throwable != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(throwable.getMessage());
            sb.append(" === ");
            sb.append(throwable.getCause());
            message = sb.toString();
        }
        this.activity.showMessage(message);
        if (throwable != null) {
            throwable.printStackTrace();
        }
        this.activity.hideProgress();
        // Unlike a non-zero code, an error keeps the user on this screen with the layout visible
        // rather than moving to AuthActivity.
        this.activity.mainLayout.setVisibility(View.VISIBLE);
    }
}
