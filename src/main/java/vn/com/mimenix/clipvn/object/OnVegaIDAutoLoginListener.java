/*
 * Callback for an auto-login attempt that reports an error code, a message, the account object and
 * the VegaIdSdkApi.LoginType used.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface OnVegaIDAutoLoginListener {
    public void onResult(int errorCode, String message, VegaIDAccountObject obj, VegaIdSdkApi.LoginType type);
}
