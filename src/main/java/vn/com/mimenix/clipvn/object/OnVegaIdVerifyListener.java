/*
 * Verification callback that passes a message, the account object and the VegaIdSdkApi.ContactMode
 * used.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface OnVegaIdVerifyListener {
    void onResult(String message, VegaIDAccountObject obj, VegaIdSdkApi.ContactMode mode);
}
