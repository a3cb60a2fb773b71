/*
 * Sends the Momo recharge confirmation once a server timestamp arrives.
 * MomoRechargeConfirmRequest.requestPayment hands this listener to AppUrlHelper.requestTimestamp.
 * onResult then stores the timestamp on the request, builds the signed form parameters with the
 * request's helpers and posts them to "RechargeMomoConfirm". The reply is routed to the request's
 * RechargeResultHandler.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class MomoRechargeCallback implements OnTimeListener {
	final MomoRechargeConfirmRequest request;
	
	MomoRechargeCallback(MomoRechargeConfirmRequest request) {
		this.request = request;
	}
	@Override
	public void onResult(String data) {
		// The timestamp must be stored in extraData before buildSignature runs below, because the
		// hash includes extraData; the same value is also sent as request_time.
		request.extraData = data;
		ApiRequest r = new ApiRequest("RechargeMomoConfirm", new MomoRechargeParser(this), request.activity, request.callback);
		NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.clientKey);
		NameValuePair requestTime = NameValuePair.of("request_time", request.extraData);
		NameValuePair sData = NameValuePair.of("data", request.buildData(true));
		NameValuePair appId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
		// The signature is taken over the encrypted payload without URL encoding, while the "data"
		// parameter carries the encoded form, so both calls to buildData are needed.
		NameValuePair sign = NameValuePair.of("sign", request.buildSignature(request.buildData(false)));
		NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(request.activity));
		NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		r.setCacheEnabled(false);
		r.setMaxRetries(1);
		r.setParams(RequestManager.buildParams(clientKey, appId, merchantId, requestTime, sData, sign, accessToken));
		// The outcome goes to request.resultHandler, which on success credits the balance and
		// closes the activity.
		r.execute(request.resultHandler);
	}
}
