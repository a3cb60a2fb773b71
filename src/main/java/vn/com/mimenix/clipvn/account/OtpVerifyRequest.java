/*
 * Sends the OTP-verification step of phone registration as an encrypted, signed API request. The
 * constructor points the shared ApplicationBase.baseUrl at the Zen or VegaId host according to the
 * SDK platform, so every request built after it goes to that host. Callers fill phone, password,
 * device token and request time through the setters and then call verifyOtp. verifyOtp encrypts
 * the credentials with buildData, signs them with buildSignature, and passes the reply to
 * VegaIdAccountResponse and RegisterEmailCallback.
 */
package vn.com.mimenix.clipvn.account;

import java.util.LinkedHashMap;
import java.net.URLEncoder;
import java.util.List;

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

public class OtpVerifyRequest implements AccountRequest {

	private RequestManagerOwner callback;
	/**
	 * The callback gets a reference to this request during field initialisation, which runs before
	 * the constructor body.
	 */
	private ObjectCallback listener = new RegisterEmailCallback(this);
	
	String requestTime, phone;
	private String deviceToken;
	NativeActivityBase activity;
	private String password;

	public OtpVerifyRequest(NativeActivityBase a) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
				ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
				else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		activity = a;
	}

	/**
	 * Hashes clientKey|data|deviceToken|nonce|requestTime|secretKey in that order. requestTime and
	 * deviceToken must be set first; an unset one is concatenated as the text null.
	 */
	private String buildSignature(String data) {
		String key = VegaSdkManager.getInstance().clientKey + "|" + data + "|"
				+ deviceToken + "|" + CryptoUtil.getNonce() + "|" + requestTime + "|"
				+ VegaSdkManager.getInstance().secretKey;

		return CryptoUtil.hash(key);
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void verifyOtp() {
		// requestTime must already be set, because it is sent both as a parameter and inside the
		// signature.
		ApiRequest r = new ApiRequest("verifyotpregister",
				new VegaIdAccountResponse(this), activity, callback);

		// LinkedHashMap keeps the parameters in the order listed here.
		LinkedHashMap<String, String> list = RequestManager.buildParams(
				NameValuePair.of("client_key",
						VegaSdkManager.getInstance().clientKey),
				NameValuePair.of("data", buildData(true)),
				NameValuePair.of("request_time", requestTime),
				NameValuePair.of("mode", "client"),
				NameValuePair.of("sign", buildSignature(buildData(false))),
				NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey),
				NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl),
				NameValuePair.of("DeviceId",
						CryptoUtil.getDeviceId(activity)),
				NameValuePair.of("AppId",
						VegaSdkManager.getInstance().appId),
				NameValuePair.of("MerchanrId",
						VegaSdkManager.getInstance().merchantId),
				NameValuePair.of("Ads_CampaignId",
						VegaSdkManager.getInstance().osVersion),
				NameValuePair.of("Ads_ChannelId",
						VegaSdkManager.getInstance().platformName),
				NameValuePair.of("Platform",
						VegaSdkManager.getInstance().sdkVersion),
				NameValuePair.of("IosVersion",
						VegaSdkManager.getInstance().packageName));

		r.setParams(list);
		r.setCacheEnabled(false);
		r.setMaxRetries(1);
		r.execute(listener);
	}

	/**
	 * Encrypts clientKey|phone|password|nonce|secretKey with the secret key. encode=true also
	 * URL-encodes the result for use as a parameter value.
	 */
	private String buildData(boolean encode) {
		String payload = VegaSdkManager.getInstance().clientKey + "|"
				+ phone + "|"
				+ password + "|"
					+ CryptoUtil.getNonce() + "|" + VegaSdkManager.getInstance().secretKey;

		if (encode) {
			return URLEncoder.encode(CryptoUtil.encrypt(
					VegaSdkManager.getInstance().secretKey, payload));
		}
		return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload);

	}

}
