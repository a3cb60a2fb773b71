/*
 * Fetches the list of recharge types for the offline game mode through a signed
 * "listrechargetypegameoffline" call. The constructor sets the billing base URL and fixes
 * requestTime. Callers supply the reply handler with setResponseListener and then call
 * sendRequest. That method stamps currentTime, then builds the encrypted data and the signature
 * from it.
 */
package vn.com.mimenix.clipvn.payment;

import java.util.LinkedHashMap;

import java.net.URLEncoder;
import java.util.List;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class RechargeTypeRequest implements AccountRequest {
	private RequestManagerOwner encoder;

	private String requestTime;
	private String currentTime;
	/**
	 * The constructor does not set this; sendRequest passes whatever setResponseListener stored.
	 */
	private ObjectCallback responseListener;
	private NativeActivityBase activity;

	public RechargeTypeRequest(NativeActivityBase activity) {
		ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

		this.activity = activity;

		// Fixed once per instance, so repeated sends reuse the same request_time.
		requestTime = CryptoUtil.generateRequestTime();
	}

	public void setResponseListener(ObjectCallback responseListener) {
		this.responseListener = responseListener;
	}

	public void sendRequest() {
		ApiRequest req = new ApiRequest("listrechargetypegameoffline",
				new RechargeTypeResponseParser(this), activity, encoder);

		NameValuePair clientKey = NameValuePair.of("client_key",
				VegaSdkManager.getInstance().clientKey);

		NameValuePair requestTime = NameValuePair.of("request_time",
				this.requestTime);
		// Assigned before both buildData calls so the payload and the signature embed one time
		// value; with time T the payload is "clientKey|T|secretKey" before encryption, and if this
		// line moved lower, the first call would embed "null".
		currentTime = "" + CryptoUtil.getCurrentTime();
		NameValuePair dataParam = NameValuePair.of("data", this.buildData(true));

		NameValuePair merchanId = NameValuePair.of("MerchanrId",
				VegaSdkManager.getInstance().merchantId);
		NameValuePair appId = NameValuePair.of("AppId", VegaSdkManager
				.getInstance().appId);

		// buildData runs again here without URL encoding, so the sign covers the raw ciphertext
		// while the data parameter carries its encoded form.
		NameValuePair sign = NameValuePair.of("sign",
				this.buildSign(this.buildData(false)));

		NameValuePair accessToken = NameValuePair.of("access_token",
				PrefsStore.getAccessToken(activity));

		req.setCacheEnabled(false);
		req.setMaxRetries(1);
		LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey,
				merchanId, appId, requestTime, dataParam, sign, accessToken);

		req.setParams(params);
		req.execute(this.responseListener);

	}

	/**
	 * Encrypts "clientKey|currentTime|secretKey" with the secret key; true also URL-encodes the
	 * ciphertext.
	 */
	private String buildData(boolean encrypt) {
		String data = VegaSdkManager.getInstance().clientKey;
		data += "|" + this.currentTime;
		data += "|" + VegaSdkManager.getInstance().secretKey;
		if (encrypt) {
			data = URLEncoder.encode(CryptoUtil.encrypt(
					VegaSdkManager.getInstance().secretKey, data));
		} else {
			data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey,
					data);
		}
		return data;
	}

	/**
	 * With data D, time T and request time R, the string passed to CryptoUtil.sign is
	 * "clientKey|D|T|R|secretKey".
	 */
	private String buildSign(String data) {
		String sign = VegaSdkManager.getInstance().clientKey;
		sign += "|" + data;
		sign += "|" + this.currentTime;
		sign += "|" + this.requestTime;
		sign += "|" + VegaSdkManager.getInstance().secretKey;

		sign = CryptoUtil.sign(sign);

		return sign;
	}
}
