/*
 * Sends the verifyemail call. The constructor points the static ApplicationBase.baseUrl at the Zen
 * or VegaId server by platform, so the choice is shared rather than kept per request. Callers fill
 * mobile, email, otp, code and request time through setters, and sendVerifyEmail then assembles
 * the encrypted payload, its signature and the fixed parameters and executes the request. An
 * EmailVerifyParser resolves the reply, and the ChangeEmailHandler built with this request
 * receives it.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class EmailVerifyRequest implements AccountRequest {
	String mobile, email, otp;
	String code;
	private String requestTime;
	NativeActivityBase activity;
	boolean confirmed;
	private RequestManagerOwner session;
	/**
	 * One handler is created per request object and passed to execute, so it can reach the fields
	 * of the request that produced the reply.
	 */
	private ObjectCallback responseListener = new ChangeEmailHandler(this);
	public EmailVerifyRequest(NativeActivityBase activity) {
		if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl= AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = activity;
	}
	// Signature over the client key, the payload, the request time and the device info
	private String sign(String data) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + requestTime + "|" + CryptoUtil.getDeviceInfo() + "|" + VegaSdkManager.getInstance().secretKey);
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}
	// Payload encrypted with the secret key, URL-encoded when sent as a parameter
	private String buildData(boolean encode) {
		// A field that was never set is concatenated as the text "null", so every setter should be
		// called before sending. For example, mobile "0901" and a null code give
		// clientKey|0901|email|otp|null|device|secret before encryption.
		String source = VegaSdkManager.getInstance().clientKey + "|" + mobile
				+ "|" + email + "|"+ otp+"|" + code + "|"
						+ CryptoUtil.getDeviceInfo() + "|" +
						VegaSdkManager.getInstance().secretKey;
		if (encode) {
			return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, source));
		} else {
			return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, source);
		}
	}
	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}
	public void sendVerifyEmail() {
		// setRequestTime must come first, because the same requestTime is sent as request_time and
		// is also hashed inside sign; the two must agree.
		ApiRequest request = new ApiRequest("verifyemail", new EmailVerifyParser(this), activity, session);
		NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		NameValuePair requestTime = NameValuePair.of("request_time", this.requestTime);
		NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
		NameValuePair data = NameValuePair.of("data",buildData(true));
		// buildData runs once for each parameter: data carries the URL-encoded ciphertext, while
		// sign is computed over the ciphertext before encoding.
		NameValuePair sign = NameValuePair.of("sign", sign(this.buildData(false)));
		// MerchanrId is sent with exactly this spelling, and the mode is fixed to client.
		request.setParams(RequestManager.buildParams(clientKey, NameValuePair.of("mode", "client"), NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId),requestTime,  accessToken , data, sign));
		// Caching is off, so each call reaches the server with its own request time and signature.
		request.setCacheEnabled(false);
		request.setMaxRetries(1);
		request.execute(responseListener);
	}
}
