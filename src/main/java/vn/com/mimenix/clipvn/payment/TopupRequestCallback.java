/*
 * Posts the top-up to "billing/topup" once the server timestamp is known. It stores the timestamp
 * on the TopupRequest and builds the encrypted data, signature and token parameters. It also adds
 * the plain description and sends the reply to the request's TopupErrorHandler.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class TopupRequestCallback implements OnTimeListener {
	final TopupRequest request;
	
	TopupRequestCallback(TopupRequest request) {
		this.request = request;
	}
	@Override
	public void onResult(String data) {
		// Must come before buildSignature, which hashes requestTime.
		request.requestTime = data;
		ApiRequest r = new ApiRequest("billing/topup", new RechargeConfirmResponseType(this), request.activity, request.callback);
		NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.clientKey);
		NameValuePair requestTime = NameValuePair.of("request_time", request.requestTime);
		NameValuePair sData = NameValuePair.of("data", request.buildData(true));
		// Signed over the unencoded ciphertext, while "data" carries the URL-encoded form.
		NameValuePair sign = NameValuePair.of("sign", request.buildSignature(request.buildData(false)));
		NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(request.activity));
		NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);

		NameValuePair description = NameValuePair.of("description", request.description);
		r.setCacheEnabled(false);
		r.setMaxRetries(1);
		// description is sent in clear next to the encrypted data, and no AppId is included in
		// this call.
		r.setParams(RequestManager.buildParams(clientKey, requestTime, sData, merchantId, sign, accessToken, description));
		r.execute(request.resultHandler);
	}
}
