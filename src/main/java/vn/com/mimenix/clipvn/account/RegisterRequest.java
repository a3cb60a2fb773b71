/*
 * Registers a new account. Callers fill the fields through the setters and then call register,
 * which draws one nonce and builds a signed data block from username, hashed password and
 * nickname. It signs that block with phone number, nonce and request time, then posts 13
 * parameters to "register" along with SDK and device identifiers. Replies go to RegisterCallback.
 * changeUserInfoCallback is a ChangeUserInfoCallback bound to this object and, like the
 * package-private fields, is reachable from the package.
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

public class RegisterRequest implements AccountRequest {
	String city;
	String country;
	String gender;
	String nickname;
	String requestTime;
	String zipCode;
	NativeActivityBase activity;
	ObjectCallback changeUserInfoCallback = new ChangeUserInfoCallback(this);
	private String address;
	private String birthday;
	private ObjectCallback callback = new RegisterCallback(this);
	private String email;
	private String fullName;
	private RequestManagerOwner paramsProvider;
	private String password;
	private String phoneNumber;
	private String username;
	private String nonce;

	public RegisterRequest(NativeActivityBase activity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = activity;
	}

	/**
	 * Builds "clientKey|username|md5(password)|nickname|nonce|secretKey" and signs it with
	 * CryptoUtil.signPayload, keyed by the secret key; urlEncode true also URL-encodes the result.
	 * Null fields other than the password become the text "null".
	 */
	private String buildData(boolean urlEncode) {
		String payload = VegaSdkManager.getInstance().clientKey;
		String passwordHash = CryptoUtil.md5Hash(this.password);
		payload = payload + "|" + this.username + "|" + passwordHash + "|" + this.nickname + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey;
		if (urlEncode) {
			return URLEncoder.encode(CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, payload));
		}
		return CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, payload);
	}

	// MD5 signature over the payload joined with the request fields
	private String buildSign(String data) {
		// Hashes client key, data, phone number, nonce, request time and secret key joined by "|",
		// so the phone number reaches the request only through this hash.
		String clientKey = VegaSdkManager.getInstance().clientKey;
		String secretKey = VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.md5Hash(clientKey + "|" + data + "|" + phoneNumber + "|" + nonce + "|" + requestTime + "|" + secretKey);
	}

	public void register() {
		ApiRequest request = new ApiRequest("register", new AccountTypeResolver(this), this.activity, this.paramsProvider);
		NameValuePair[] params = new NameValuePair[13];
		// The nonce field must be set before buildData and buildSign run, since both read it; one
		// value serves both.
		this.nonce = CryptoUtil.generateNonce();
		// data is built once and reused, URL-encoded as the "data" parameter and raw as input to
		// the sign.
		String data = buildData(false);
		params[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		params[1] = NameValuePair.of("data", URLEncoder.encode(data));
		params[2] = NameValuePair.of("request_time", this.requestTime);
		params[3] = NameValuePair.of("sign", buildSign(data));
		params[4] = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
		params[5] = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
		// The device id is sent through CryptoUtil.hashDeviceId, not raw.
		params[6] = NameValuePair.of("DeviceId", CryptoUtil.hashDeviceId(this.activity));
		// The remaining values are read from VegaSdkManager's shared fields as they stand when
		// register runs.
		params[7] = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
		params[8] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		params[9] = NameValuePair.of("Ads_CampaignId", VegaSdkManager.getInstance().osVersion);
		params[10] = NameValuePair.of("Ads_ChannelId", VegaSdkManager.getInstance().platformName);
		params[11] = NameValuePair.of("Platform", VegaSdkManager.getInstance().sdkVersion);
		params[12] = NameValuePair.of("IosVersion", VegaSdkManager.getInstance().packageName);
		request.setParams(RequestManager.buildParams(params));
		request.setCacheEnabled(false);
		request.setMaxRetries(1);
		request.execute(this.callback);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String state) {
		this.country = state;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
