/*
 * Turns the server timestamp into the signed "billing/deduct" request. The timestamp is stored on
 * the DeductRequest first, because buildSign reads requestTime. Parameters then come from the
 * request's fields and the SDK manager, and the reply goes to the request's DeductResponseHandler.
 */
package vn.com.mimenix.clipvn.payment;

import java.util.LinkedHashMap;

import java.util.List;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class DeductTimeListener implements OnTimeListener {
	final DeductRequest deduct;

	DeductTimeListener(DeductRequest deduct) {
		this.deduct = deduct;
	}

	@Override
	public void onResult(String result) {
		// Must run before buildSign below, which joins requestTime into the signed string;
		// otherwise the string would contain "null".
		this.deduct.requestTime = result;

		ApiRequest req = new ApiRequest("billing/deduct",
				new DeductResponseParser(this), deduct.activity,
				deduct.encoder);

		NameValuePair clientKey = NameValuePair.of("client_key",
				VegaSdkManager.getInstance().clientKey);
		NameValuePair requestTime = NameValuePair.of("request_time",
				this.deduct.requestTime);
		// The data parameter carries the URL-encoded ciphertext; the signature is computed over
		// the same payload's ciphertext without URL encoding.
		NameValuePair dataParam = NameValuePair.of("data",
				this.deduct.buildData(true));
		NameValuePair sign = NameValuePair.of("sign",
				this.deduct.buildSign(this.deduct.buildData(false)));
		NameValuePair accessToken = NameValuePair.of("access_token",
				PrefsStore.getAccessToken(deduct.activity));
		NameValuePair mode = NameValuePair.of("mode", "client");
		NameValuePair description = NameValuePair.of("description",
				this.deduct.description);
		NameValuePair merchanId = NameValuePair.of("MerchanrId",
				VegaSdkManager.getInstance().merchantId);
		req.setCacheEnabled(false);
		req.setMaxRetries(1);
		LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey,
				mode, requestTime, dataParam, merchanId, sign, accessToken,
				description );
		req.setParams(params);

		req.execute(deduct.responseListener);
	}
}
