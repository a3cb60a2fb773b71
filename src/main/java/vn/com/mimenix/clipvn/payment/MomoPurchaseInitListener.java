/*
 * Runs once a server timestamp arrives and sends the MomoPurchaseVxuInit request for a
 * MomoRechargeRequest. It first stores the timestamp on the owner, because the owner's signRequest
 * reads requestTime. It then collects the encrypted data, its signature, the credentials and the
 * device and app fields from the SDK singleton. The request goes out with the owner's result
 * listener and callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class MomoPurchaseInitListener implements OnTimeListener {
	final MomoRechargeRequest owner;
	MomoPurchaseInitListener(MomoRechargeRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String timestamp) {
		// This must precede signRequest, whose hash includes requestTime; the same value is also
		// sent as request_time.
		owner.requestTime = timestamp;

		ApiRequest request = new ApiRequest("MomoPurchaseVxuInit", null, owner.activity, owner.resultListener);
		// buildSign is called twice: once URL-encoded for the data field and once unencoded as the
		// input to signRequest.
		NameValuePair data = NameValuePair.of("data", owner.buildSign(true));
		NameValuePair sign = NameValuePair.of("sign", owner.signRequest(owner.buildSign(false)));
		NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.activity));
		NameValuePair requestTime = NameValuePair.of("request_time", owner.requestTime);

		// These fields carry singleton values under other names: ServerId holds lastUserId, roleId
		// the phone number, roleName the email and Refcode the callback URL.
		NameValuePair ServerId = NameValuePair.of("ServerId",VegaSdkManager.getInstance().lastUserId);
		NameValuePair roleId = NameValuePair.of("roleId",VegaSdkManager.getInstance().phoneNumber);
		NameValuePair roleName = NameValuePair.of("roleName",VegaSdkManager.getInstance().email);
		NameValuePair PartnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
		NameValuePair Refcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
		NameValuePair DeviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(owner.activity));

		NameValuePair AppId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);

		NameValuePair merchantID = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);

		request.setCacheEnabled(false);
		request.setMaxRetries(1);
		request.setParams(RequestManager.buildParams(data,ServerId ,sign, clientKey, accessToken,Refcode, requestTime,roleId,roleName,PartnerId,DeviceId,AppId,merchantID));
		// owner.callback is set only through setCallback in the owner's code, so that call has to
		// come before start.
		request.execute(owner.callback);
	}
}
