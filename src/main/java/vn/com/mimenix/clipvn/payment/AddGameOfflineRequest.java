/*
 * Builds and sends one signed "atm_addgameoffline" request to the billing service. The constructor
 * picks the billing base URL from the configured platform and fixes requestTime once. Callers then
 * set the session token and app name before calling sendAddGameOffline. Sending collects
 * parameters from the SDK manager singleton, an encrypted payload from buildData and a signature
 * from buildSign over the payload before URL encoding, then passes the reply to an
 * AtmPaymentCallback.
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
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class AddGameOfflineRequest implements AccountRequest {

	private RequestManagerOwner encoder;
	private String sessionToken;

	private String requestTime;
	private String appName;
	/**
	 * Created once per instance with this request as owner, and passed to every send from this
	 * object.
	 */
	private ObjectCallback responseListener = new AtmPaymentCallback(this);
	NativeActivityBase activity;

	public AddGameOfflineRequest(NativeActivityBase activity) {
		// baseUrl is a shared static field, so the request constructor that ran last decides it
		// for later requests that read it.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		else
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		this.activity = activity;

		// Generated once per instance, so every send and signature from this object carries the
		// same request_time.
		requestTime = CryptoUtil.generateRequestTime();
	}

	/**
	 * Signs "clientKey|data|sessionToken|currentTime|requestTime|secretKey"; a session token never
	 * set joins as the text "null", so setSessionToken should run first.
	 */
	private String buildSign(String data) {

		String sign = VegaSdkManager.getInstance().clientKey;
		sign += "|" + data;
		sign += "|" + this.sessionToken;
		sign += "|" + CryptoUtil.getCurrentTime();
		sign += "|" + this.requestTime;
		sign += "|" + VegaSdkManager.getInstance().secretKey;

		sign = CryptoUtil.sign(sign);

		return sign;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void sendAddGameOffline() {
		ApiRequest req = new ApiRequest("atm_addgameoffline",
				new AtmResponseTypeResolver(this), activity, encoder);
		NameValuePair clientKey = NameValuePair.of("client_key",
				VegaSdkManager.getInstance().clientKey);
		NameValuePair requestTime = NameValuePair.of("request_time",
				this.requestTime);
		// The data parameter gets the URL-encoded ciphertext, while the signature below is
		// computed over the same payload's ciphertext without URL encoding.
		NameValuePair data = NameValuePair.of("data", this.buildData(true));
		NameValuePair sign = NameValuePair.of("sign",
				this.buildSign(this.buildData(false)));
		NameValuePair client_type = NameValuePair.of("client_type", "G");
		NameValuePair app_name = NameValuePair.of("AppName", appName);
		NameValuePair device_id = NameValuePair.of("DeviceId",
				CryptoUtil.getDeviceId(activity));
		NameValuePair appId = NameValuePair.of("AppId",
				VegaSdkManager.getInstance().appId);
		NameValuePair merchanId = NameValuePair.of("MerchanrId",
				VegaSdkManager.getInstance().merchantId);

		req.setCacheEnabled(false);
		req.setMaxRetries(1);
		LinkedHashMap<String, String> params = RequestManager.buildParams(clientKey,
				requestTime, data, sign, client_type, device_id, merchanId,
				app_name, appId);
		req.setParams(params);

		req.execute(responseListener);
	}

	// Pipe-joined payload, encrypted with the secret key (URL-encoded when sent as a parameter)
	private String buildData(boolean encrypt) {
		String data = VegaSdkManager.getInstance().clientKey;
		data += "|" + VegaSdkManager.getInstance().deviceName;
		data += "|" + VegaSdkManager.getInstance().countryCode;
		data += "|" + VegaSdkManager.getInstance().language;
		// Multiplication binds before string concatenation, so a vipLevel of 3 appends "|3000"
		// rather than "|3" followed by "000".
		data += "|" + VegaSdkManager.getInstance().vipLevel * 1000;
		data += "|atm";
		data += "|" + VegaSdkManager.getInstance().password;
		data += "|" + CryptoUtil.getCurrentTime();
		data += "|" + VegaSdkManager.getInstance().secretKey;

		// true gives the form placed in the data parameter; false gives the raw ciphertext that
		// buildSign takes as its data.
		if (encrypt) {
			data = URLEncoder.encode(CryptoUtil.encrypt(
					VegaSdkManager.getInstance().secretKey, data));
		} else {
			data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey,
					data);
		}
		return data;
	}
}
