/*
 * Callback for a game login that passes an error code, a message, the account object and the
 * VegaIdSdkApi.LoginType.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface OnVegaIDLoginGameListener {
    public void onLogin(int errorCode, String message, VegaIDAccountObject obj, VegaIdSdkApi.LoginType type);
}
