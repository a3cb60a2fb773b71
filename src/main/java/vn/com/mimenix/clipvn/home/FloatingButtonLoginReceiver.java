/*
 * Receives floating-button broadcasts and passes its package-private listener fields, as assigned
 * by other code, to the SDK calls. Intents whose action matches neither string do nothing.
 */
package vn.com.mimenix.clipvn.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;
import vn.com.mimenix.clipvn.object.OnVegaIdLoginListener;

/**
 * Handles the same two actions as FloatingButtonGameLoginReceiver. Login here goes through
 * startLogin with the manager's activity and loginListener.
 */
final class FloatingButtonLoginReceiver extends BroadcastReceiver {
    OnVegaIdLoginListener loginListener;
    OnVegaIDShowAccountInfoListener accountInfoListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.action.SHOW_WINFORMATION_USER")) {
            VegaIdSdkApi.showAccountInfo(accountInfoListener);
        } else if (intent.getAction().equals("com.action.SHOW_LOGIN_SCREEN")) {
            // The receiver's own context is not used; login starts from the activity stored in the
            // manager.
            VegaIdSdkApi.startLogin(VegaSdkManager.getInstance().activity, loginListener);
            // Set right after startLogin returns, whatever the login's outcome, as in the
            // game-login receiver.
            VegaSdkManager.getInstance().caEnabled = true;
            Log.e("aa", "ahihi");
        }
    }
}
