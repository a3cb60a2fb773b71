/*
 * Routes floating-button broadcasts by action: the user-info action opens account info with
 * accountInfoListener, and the login-screen action starts game login with loginGameListener. Any
 * other action is ignored.
 */
package vn.com.mimenix.clipvn.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnVegaIDLoginGameListener;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;

final class FloatingButtonGameLoginReceiver extends BroadcastReceiver {
    OnVegaIDShowAccountInfoListener accountInfoListener;
    OnVegaIDLoginGameListener loginGameListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("SDKHelper","FLOATING POINT - RECEIVED CLICK");
        if (intent.getAction().equals("com.action.SHOW_WINFORMATION_USER")) {
            VegaIdSdkApi.showAccountInfo(accountInfoListener);
        } else if (intent.getAction().equals("com.action.SHOW_LOGIN_SCREEN")) {
            VegaIdSdkApi.loginGame(false, loginGameListener);
            // caEnabled is set as soon as loginGame returns, whatever the login's outcome.
            VegaSdkManager.getInstance().caEnabled = true;
        }
    }
}
