/*
 * Sends a signed billing/getbalance request. Either constructor sets the shared
 * ApplicationBase.baseUrl to the Zen billing host when the platform is ZENID, and to the regular
 * billing host otherwise, so creating one also changes the base URL for later requests. Callers
 * must set requestTime and the callback before send, because signData and execute read them. The
 * payload is the client key, a payload field and the secret key, encrypted with the secret key.
 */
package vn.com.mimenix.clipvn.payment;

import android.content.Context;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class BalanceRequest implements AccountRequest {
	public BalanceRequest(final NativeActivityBase activity,
			final RequestManagerOwner httpClient) {
		if (VegaSdkManager
				.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		else
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

		this.context = activity;
		this.httpClient = httpClient;
	}

	private Context context;
	private RequestManagerOwner httpClient;
	private ObjectCallback callback;
	private String requestTime;

	/**
	 * Hashes clientKey|data|payloadField|requestTime|secretKey, so requestTime must be the same
	 * value that is sent as request_time. A null requestTime is concatenated as the text null.
	 */
	private String signData(String data) {
		return CryptoUtil
				.hash(VegaSdkManager.getInstance().clientKey
						+ "|"
						+ data
						+ "|"
						+ CryptoUtil.getPayloadField()
						+ "|"
						+ requestTime
						+ "|" + VegaSdkManager.getInstance().secretKey);
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setCallback(ObjectCallback callback) {
		this.callback = callback;
	}

	/**
	 * The parameters take the current requestTime and callback. The data field is the URL-encoded
	 * ciphertext, and sign covers the unencoded ciphertext.
	 */
	public void send() {
		ApiRequest request = new ApiRequest("billing/getbalance",
				new BalanceRequestCallback(this), context, httpClient);

		NameValuePair mode = NameValuePair.of("mode", "client");
		NameValuePair Clientkey = NameValuePair.of("client_key",
				VegaSdkManager.getInstance().clientKey);
		NameValuePair Requesttime = NameValuePair.of("request_time",
				requestTime);
		NameValuePair data = NameValuePair.of("data", buildPayload(true));
		NameValuePair sign = NameValuePair.of("sign",
				signData(buildPayload(false)));
		NameValuePair access_token = NameValuePair.of("access_token",
				PrefsStore.getAccessToken(context));
		NameValuePair merchant = NameValuePair.of("MerchanrId",
				VegaSdkManager.getInstance().merchantId);

		request.setCacheEnabled(false);
		request.setMaxRetries(1);
		request.setParams(RequestManager.buildParams(Clientkey, mode, merchant,
				Requesttime, data, sign, access_token));
		request.execute(callback);
	}

	/**
	 * The no-argument form takes its context from the SDK manager's activity and leaves httpClient
	 * null, so send passes null as the request owner.
	 */
	public BalanceRequest() {
		if (VegaSdkManager
				.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		else
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

		context = VegaSdkManager.getInstance().activity;
	}

	/**
	 * Encrypts with secretKey. When shouldEncode is true, the ciphertext is URL-encoded with
	 * URLEncoder's default-charset overload so it can travel as a form value.
	 */
	private String buildPayload(boolean shouldEncode) {
		String payload = VegaSdkManager
				.getInstance().clientKey + "|" + CryptoUtil.getPayloadField() +
				"|" + VegaSdkManager
						.getInstance().secretKey;

		return shouldEncode ? URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager
				.getInstance().secretKey, payload)) : CryptoUtil.encrypt(
				VegaSdkManager.getInstance().secretKey, payload);

	}
}
