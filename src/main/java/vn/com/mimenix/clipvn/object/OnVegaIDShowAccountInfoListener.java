/*
 * Callback for account info changes that passes a message, the account object and the
 * VegaIdSdkApi.AccountAction taken.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface OnVegaIDShowAccountInfoListener {
    public void onChanged(String message, VegaIDAccountObject obj, VegaIdSdkApi.AccountAction action);
}
