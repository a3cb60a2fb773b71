/*
 * Sends a signed forgot-password request for one username. Callers set the username, request time
 * and callback, and optionally a params provider, then call forgotPassword. That method draws a
 * nonce into a field, builds the signed data block from it, and signs the block together with the
 * request time and the same nonce.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ForgotPasswordRequest implements AccountRequest {
	private NativeActivityBase activity;
	private ObjectCallback callback;
	private RequestManagerOwner paramsProvider;
	private String requestTime;
	private String nonce;
	private String username;

	public ForgotPasswordRequest(NativeActivityBase activity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = activity;
	}

	/**
	 * Joins client key, username, nonce and secret key with "|" and passes the string to
	 * CryptoUtil.signPayload, keyed by the secret key; urlEncode true also URL-encodes the result.
	 * For example, username "ann" and nonce "n1" give "CK|ann|n1|SK" before signing, where CK and
	 * SK are the client and secret keys. A null username or nonce appears as the text "null".
	 */
	private String buildData(boolean urlEncode) {
		String payload = VegaSdkManager.getInstance().clientKey;
		payload = payload + "|" + this.username + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey;
		if (urlEncode) {
			return URLEncoder.encode(CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, payload));
		}
		return CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, payload);
	}

	// MD5 signature over the payload joined with the request fields
	private String buildSign(String data) {
		// Hashes client key, data, request time, nonce and secret key joined by "|"; data here is
		// the unencoded signed block.
		String clientKey = VegaSdkManager.getInstance().clientKey;
		String secretKey = VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.md5Hash(clientKey + "|" + data + "|" + requestTime + "|" + nonce + "|" + secretKey);
	}

	public void forgotPassword() {
		ApiRequest request = new ApiRequest("forgotpwd", null, this.activity, this.paramsProvider);
		NameValuePair[] params = new NameValuePair[6];
		params[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		params[1] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		params[2] = NameValuePair.of("mode", "client");
		params[3] = NameValuePair.of("request_time", this.requestTime);
		// The nonce must be set before buildData and buildSign run, since both read this field;
		// setting it here gives data and sign the same value.
		this.nonce = CryptoUtil.generateNonce();
		String data = buildData(false);
		// data is sent URL-encoded, but the sign on the next line is computed over its raw form.
		params[4] = NameValuePair.of("data", URLEncoder.encode(data));
		params[5] = NameValuePair.of("sign", buildSign(data));
		request.setParams(RequestManager.buildParams(params));
		request.setMaxRetries(1);
		request.setCacheEnabled(false);
		request.execute(this.callback);
	}

	public void setCallback(ObjectCallback callback) {
		this.callback = callback;
	}

	public void setParamsProvider(RequestManagerOwner paramsProvider) {
		this.paramsProvider = paramsProvider;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
