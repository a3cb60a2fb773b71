/*
 * A callback that receives a login result: the token, the account and the login type that was
 * used.
 */
package vn.com.mimenix.clipvn.object;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public interface VegaIDLoginWithAutoLoginListener {
	void onResult(String token, VegaIDAccountObject account, VegaIdSdkApi.LoginType loginType);
}
