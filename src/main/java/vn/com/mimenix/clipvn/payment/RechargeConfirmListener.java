/*
 * Runs once a server timestamp arrives and sends the RechargeMomoConfirm request for a
 * MomoPaymentRequest, with responses typed by a RechargeResponseTypeResolver. The timestamp is
 * stored in the owner's callbackUrl field and sent as request_time. The data field holds the
 * owner's URL-encoded signed data, and the sign field holds the owner's hash over the unencoded
 * form.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class RechargeConfirmListener implements OnTimeListener {
	final MomoPaymentRequest owner;
	RechargeConfirmListener(MomoPaymentRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String timestamp) {
		owner.callbackUrl = timestamp;
		ApiRequest request = new ApiRequest("RechargeMomoConfirm", new RechargeResponseTypeResolver(this), owner.activity, owner.listener);
		NameValuePair clientId = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		NameValuePair callbackUrl = NameValuePair.of("request_time", owner.callbackUrl);
		// buildSignedData is called twice: encoded for the data field, and unencoded as the input
		// to sign.
		NameValuePair data = NameValuePair.of("data", owner.buildSignedData(true));
		NameValuePair AppId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
		NameValuePair sign = NameValuePair.of("sign", owner.sign(owner.buildSignedData(false)));
		NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.activity)) ;
		request.setCacheEnabled(false);
		request.setMaxRetries(1);
		request.setParams(RequestManager.buildParams(clientId, AppId, callbackUrl,data, sign, accessToken));
		// The reply reaches owner.callback, and the request was built with owner.listener, so the
		// owner must have both set before the timestamp arrives.
		request.execute(owner.callback);
	}
}
