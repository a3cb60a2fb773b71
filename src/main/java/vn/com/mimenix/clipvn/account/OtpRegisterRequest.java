/*
 * Requests a registration OTP for a username. The constructor picks the base URL and keeps the
 * activity; callers set username, password, request time and the resend flag, then call
 * requestOtpRegister. Replies go to a RegisterPhoneCallback bound to this object, with no setter
 * to replace it. That callback reads activity, username and resend back from here, so those fields
 * must stay as set until the reply arrives.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class OtpRegisterRequest implements AccountRequest, Marker {
	NativeActivityBase activity;
	String username;
	boolean resend;
	private ObjectCallback callback = new RegisterPhoneCallback(this);
	private String password;
	private RequestManagerOwner paramsProvider;
	private String requestTime;

	public OtpRegisterRequest(NativeActivityBase activity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = activity;
	}

	/**
	 * Joins client key, username, the device id from MiscUtils, a nonce drawn on this call and the
	 * secret key with "|", then signs the result with CryptoUtil.signPayload; encode true also
	 * URL-encodes the signed value.
	 */
	private String buildData(boolean encode) {
		String payload = VegaSdkManager.getInstance().clientKey;
		String deviceId = MiscUtils.getDeviceId(activity);
		String nonce = CryptoUtil.generateNonce();
		payload = payload + "|" + this.username + "|" + deviceId + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey;
		if (encode) {
			return URLEncoder.encode(CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, payload));
		}
		return CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, payload);
	}

	// MD5 signature over the payload joined with the request fields
	private String buildSign(String data) {
		// Hashes client key, data, password, a nonce, request time and secret key joined by "|";
		// the password enters the request only through this hash.
		String clientKey = VegaSdkManager.getInstance().clientKey;
		String nonce = CryptoUtil.generateNonce();
		String secretKey = VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.md5Hash(clientKey + "|" + data + "|" + password + "|" + nonce + "|" + requestTime + "|" + secretKey);
	}

	public void requestOtpRegister() {
		// RegisterResponseClassResolver resolves the response class for this call.
		ApiRequest request = new ApiRequest("otpregister", new RegisterResponseClassResolver(this), activity, this.paramsProvider);
		NameValuePair[] params = new NameValuePair[5];
		params[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		params[2] = NameValuePair.of("request_time", this.requestTime);
		params[3] = NameValuePair.of("data", buildData(true));
		params[4] = NameValuePair.of("sign", buildSign(buildData(false)));
		// params[1] is filled after the others, but all five slots are set before buildParams
		// reads the array.
		params[1] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		request.setCacheEnabled(false);
		request.setMaxRetries(1);
		request.setParams(RequestManager.buildParams(params));
		request.execute(this.callback);
	}

	public void setPassword(String pass) {
		this.password = pass;
	}

	public void setRequestTime(String time) {
		this.requestTime = time;
	}

	public void setUsername(String name) {
		this.username = name;
	}

	public void setResend(boolean resend) {
		this.resend = resend;
	}
}
