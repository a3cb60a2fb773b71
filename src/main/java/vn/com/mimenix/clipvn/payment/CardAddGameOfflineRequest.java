/*
 * Builds and sends a signed card_addgameoffline request. The constructor sets the shared baseUrl
 * to the regular billing host whatever the platform, and captures a request time once. The payload
 * joins SDK device and locale fields with the caller's user, channel, partner and server codes and
 * is encrypted with the secret key. The sign hashes that ciphertext together with signKey and the
 * request time. ResponseClassParser picks the response class, and replies reach
 * CardAddGameOfflineCallback.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CardAddGameOfflineRequest implements AccountRequest {
	NativeActivityBase activity;
	/**
	 * This is created by a field initializer with this, so the callback exists before the
	 * constructor body runs.
	 */
	private ObjectCallback callback = new CardAddGameOfflineCallback(this);
	private RequestManagerOwner httpClient;
	private String appName;
	private String userId;
	private String channel;
	private String partnerCode;
	private String serverCode;
	private String signKey;
	private String requestTime;

	public CardAddGameOfflineRequest(
			final NativeActivityBase activity,
			final RequestManagerOwner httpClient,
			final String userId, final String channel,
			final String partnerCode, final String serverCode,
			final String signKey) {

		ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

		this.activity = activity;
		this.httpClient = httpClient;
		this.userId = userId;
		this.channel = channel;
		this.partnerCode = partnerCode;
		this.serverCode = serverCode;
		this.signKey = signKey;

		// The time is captured here rather than in send, so the sign and request_time always read
		// the same field. Repeated sends from one instance reuse it.
		this.requestTime = CryptoUtil.getRequestTime();
	}

	/**
	 * The hash input is clientKey|data|signKey|payloadField|requestTime|secretKey. Reordering any
	 * part changes the sign.
	 */
	private String signData(String data) {
		return CryptoUtil
				.hash(VegaSdkManager.getInstance().clientKey
						+ "|"
						+ data
						+ "|"
						+ signKey
						+ "|"
						+ CryptoUtil.getPayloadField()
						+ "|"
						+ requestTime
						+ "|"
						+ VegaSdkManager.getInstance().secretKey);
	}

	/**
	 * Call this before send if AppName should carry a value, since send reads the field as it is.
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void send() {
		ApiRequest request = new ApiRequest("card_addgameoffline",
				new ResponseClassParser(this), activity, httpClient);

		// client_type is fixed to G, and no access_token parameter is sent here, unlike the
		// balance and coin requests.
		NameValuePair[] nameValuePairs = new NameValuePair[]{
				NameValuePair.of("AppName", appName),
				NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey),
				NameValuePair.of("request_time", requestTime),
				NameValuePair.of("data", buildPayload(true)),
				NameValuePair.of("sign", signData(buildPayload(false))),
				NameValuePair.of("client_type", "G"),
				NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(activity)),
				NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId),
				NameValuePair.of("AppId", VegaSdkManager.getInstance().appId)
		};

		request.setCacheEnabled(false);
    	request.setMaxRetries(1);
		request.setParams(RequestManager.buildParams(nameValuePairs));
		request.execute(callback);
	}

	/**
	 * Each field keeps its slot between bars. An empty userId leaves two adjacent bars and later
	 * fields keep their positions, while a null one is concatenated as the text null.
	 */
	private String buildPayload(boolean shouldEncode) {
		String payload = VegaSdkManager
				.getInstance().clientKey
				+ "|"
				+ VegaSdkManager
						.getInstance().deviceName
				+ "|"
				+ VegaSdkManager
						.getInstance().countryCode
				+ "|"
				+ VegaSdkManager
						.getInstance().language
				+ "|"
				+ userId
				+ "|"
				+ channel
				+ "|"
				+ partnerCode
				+ "|"
				+ serverCode
				+ "|"
				+ VegaSdkManager
						.getInstance().password
				+ "|"
				+ CryptoUtil.getPayloadField()
				+ "|"
				+ VegaSdkManager
						.getInstance().secretKey;

		return shouldEncode ? URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager
				.getInstance().secretKey, payload)) : CryptoUtil.encrypt(
				VegaSdkManager.getInstance().secretKey, payload);

	}

}
