/*
 * Receives a server time string, then builds and sends the signed atm_addcoin request for its
 * AtmPaymentRequest. onResult first stores the time as the payment's transactionId, because the
 * same value goes out as request_time and the owner's data and sign builders read from the owner.
 * The request reads its configuration from the VegaSdkManager singleton and the stored access
 * token. Replies go to the owner's callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class AtmCoinResultListener implements OnTimeListener {
	final AtmPaymentRequest owner;

	AtmCoinResultListener(AtmPaymentRequest request) {
		super();
		owner = request;
	}

	/**
	 * The data field carries the URL-encoded form of the request data, while sign is computed over
	 * the unencoded form, so both builder calls are needed.
	 */
	public void onResult(String time) {
		owner.transactionId = time;
		ApiRequest request = new ApiRequest("atm_addcoin", new AtmCoinRequestCallback(this), owner.activity,
				owner.requestOwner);

		NameValuePair[] nameValuePairs = new NameValuePair[] {
				NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey),
				NameValuePair.of("mode", "client"),
				NameValuePair.of("request_time", owner.transactionId),
				NameValuePair.of("data", AtmPaymentRequest.buildRequestData(owner, true)),
				NameValuePair.of("sign", owner.buildSign(AtmPaymentRequest.buildRequestData(owner, false))),
				NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.activity)),
				NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey),
				NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl),
				NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(owner.activity)),
				NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId),
				NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage),
				NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId),
				NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber),
				NameValuePair.of("roleName", VegaSdkManager.getInstance().email),
				NameValuePair.of("AppId", VegaSdkManager.getInstance().appId) };

		// Caching is off and retries are capped at one, the same settings the other billing
		// requests here use.
		request.setCacheEnabled(false);
    	request.setMaxRetries(1);
		request.setParams(RequestManager.buildParams(nameValuePairs));
		request.execute(owner.callback);
	}
}
