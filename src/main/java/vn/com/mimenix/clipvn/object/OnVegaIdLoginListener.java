/*
 * Login callback that passes a message, the account object and the VegaIdSdkApi.LoginType, with no
 * error code.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface OnVegaIdLoginListener {
    void onLogin(String message, VegaIDAccountObject obj, VegaIdSdkApi.LoginType type);
}
