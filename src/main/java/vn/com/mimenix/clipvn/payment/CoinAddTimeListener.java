/*
 * Receives the server timestamp for a coin-add flow and turns it into a signed add-coin request.
 * The result is written to the owning CoinAddRequest's token first, so the request_time parameter
 * carries it. The encrypted payload and the signature come from the owner's buildPayload and
 * signData. The reply goes to the owner's callback, with an AddCoinResponseParser as the type
 * resolver.
 */
package vn.com.mimenix.clipvn.payment;

import java.util.LinkedHashMap;

import java.util.List;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class CoinAddTimeListener implements OnTimeListener {
	final CoinAddRequest owner;

	CoinAddTimeListener(CoinAddRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		// Stored on the owner before any parameter is built, so the request_time value below, and
		// any owner method that reads token, see this timestamp.
		this.owner.token = result;

		ApiRequest req = new ApiRequest("vxu_addcoin",
				new AddCoinResponseParser(this), owner.activity,
				owner.httpClient);

		NameValuePair clientKey = NameValuePair.of("client_key",
				VegaSdkManager.getInstance().clientKey);
		NameValuePair token = NameValuePair.of("request_time", this.owner.token);
		// buildPayload is called twice, with true for the data parameter and with false for the
		// value handed to signData.
		NameValuePair data = NameValuePair.of("data",
				this.owner.buildPayload(true));
		NameValuePair sign = NameValuePair.of("sign",
				this.owner.signData(this.owner.buildPayload(false)));
		NameValuePair accessToken = NameValuePair.of("access_token",
				PrefsStore.getAccessToken(owner.activity));
		// Several parameters take SDK manager fields under different server names: ServerId from
		// lastUserId, roleId from phoneNumber, roleName from email, ext_game from errorMessage,
		// PartnerId from appKey and Refcode from callbackUrl.
		NameValuePair serverId = NameValuePair.of("ServerId",
				VegaSdkManager.getInstance().lastUserId);
		NameValuePair extGame = NameValuePair.of("ext_game",
				VegaSdkManager.getInstance().errorMessage);
		NameValuePair roldId = NameValuePair.of("roleId",
				VegaSdkManager.getInstance().phoneNumber);
		NameValuePair roleName = NameValuePair.of("roleName",
				VegaSdkManager.getInstance().email);
		NameValuePair partnerId = NameValuePair.of("PartnerId",
				VegaSdkManager.getInstance().appKey);
		NameValuePair refcode = NameValuePair.of("Refcode",
				VegaSdkManager.getInstance().callbackUrl);
		NameValuePair device_id = NameValuePair.of("DeviceId",
				CryptoUtil.getDeviceId(owner.activity));
		NameValuePair appId = NameValuePair.of("AppId",
				VegaSdkManager.getInstance().appId);
		NameValuePair merchanId = NameValuePair.of("MerchanrId",
				VegaSdkManager.getInstance().merchantId);
		NameValuePair mode = NameValuePair.of("mode", "client");
		req.setCacheEnabled(false);
		req.setMaxRetries(1);
		LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey,
				token, data, sign, accessToken, partnerId, refcode, device_id,
				merchanId, extGame, mode, serverId, roldId, roleName, appId);
		req.setParams(params);

		// The response is delivered to the owner's callback, not to a listener held by this class.
		req.execute(owner.callback);
	}
}
