/*
 * Holds the state for signed account requests against the VegaId or Zen API and sends the
 * token-refresh request. Every constructor switches the shared ApplicationBase.baseUrl according
 * to the SDK platform and stores the activity. All but the one-argument constructor also store a
 * RequestManagerOwner, request-specific fields and a request time from CryptoUtil.getRequestTime.
 * refreshToken encrypts a client payload with buildData, signs it with buildSignature and adds the
 * refresh token saved in PrefsStore. ConfirmPhoneParser resolves the response type and
 * registerListener handles the result.
 */
package vn.com.mimenix.clipvn.account;

import java.util.LinkedHashMap;
import java.net.URLEncoder;
import java.util.List;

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

public class TokenRequestHandler implements AccountRequest {

	/**
	 * Both callbacks receive this handler during field initialisation. refreshToken executes with
	 * registerListener.
	 */
	ObjectCallback refreshListener = new LoginResultHandler(this), registerListener = new RefreshTokenCallback(
			this);

	NativeActivityBase activity;
	RequestManagerOwner callback;
	/**
	 * Values supplied by the constructors and setters for the individual account requests.
	 */
	String accessToken, refreshToken, deviceKey, userId, orderId, fullName,
			birthday, idCard, clientKey, gender,
			middleName, company, province, district, pin,
			country, phone, sessionId, email,
			nickname, secret, avatar, mobile, otpCode, locale, city;
	boolean remember, verified;
	/**
	 * Caller-supplied result listener, set through setListener or the nine-argument constructor.
	 */
	ObjectCallback listener;

	private String passwordMd5;
	private String password, requestTime, name, address;
	private String credentialUser,credentialPass;

	/**
	 * Stores a user and password pair separately from the password and passwordMd5 fields.
	 */
	public void setCredentials(String user, String pass) {
		credentialUser = user;
		credentialPass = pass;
	}

	/**
	 * Unlike the other constructors, this one sets neither callback nor requestTime.
	 * setRequestTime must be called before refreshToken, or the text null is both signed and sent.
	 */
	public TokenRequestHandler(NativeActivityBase a) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();

		activity = a;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSecret(String secretKey) {
		this.secret = secretKey;
	}

	public void setPassword(String pass) {
		this.password = pass;
	}

	public void setPasswordMd5(String pass) {
		this.passwordMd5 = pass;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRequestTime(String time) {
		requestTime = time;
	}

	public void setUserId(String id) {
		userId = id;
	}

	/**
	 * Encrypts clientKey|nonce|secretKey with the secret key and carries no user data. encode=true
	 * URL-encodes the cipher text for the data parameter.
	 */
	private String buildData(boolean encode) {
		String payload = VegaSdkManager.getInstance().clientKey + "|"
				+ CryptoUtil.getNonce() + "|" + VegaSdkManager.getInstance().secretKey;

		if (encode) {
			return URLEncoder.encode(CryptoUtil.encrypt(
					VegaSdkManager.getInstance().secretKey, payload));
		}
		return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload);

	}

	/**
	 * Hashes clientKey|data|requestTime|nonce|secretKey. Compared with the OTP request's
	 * signature, requestTime comes before the nonce and no device token is included, so the two
	 * must not be swapped.
	 */
	private String buildSignature(String data) {
		String key = VegaSdkManager.getInstance().clientKey + "|" + data + "|"
				+ requestTime + "|" + CryptoUtil.getNonce() + "|"
				+ VegaSdkManager.getInstance().secretKey;

		return CryptoUtil.hash(key);
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setListener(ObjectCallback objectCallback) {
		listener = objectCallback;
	}

	/**
	 * Reads the refresh token from PrefsStore rather than from the refreshToken field.
	 */
	public void refreshToken() {
		ApiRequest r = new ApiRequest("authorize/refreshtoken",
				new ConfirmPhoneParser(this), activity, callback);

		LinkedHashMap<String, String> list = RequestManager.buildParams(NameValuePair
				.of("client_key", VegaSdkManager.getInstance().clientKey),
				NameValuePair.of("data", buildData(true)), NameValuePair.of(
						"MerchanrId", VegaSdkManager.getInstance().merchantId),
				NameValuePair.of("request_time", requestTime), NameValuePair.of(
						"sign", buildSignature(buildData(false))),
				NameValuePair.of("refresh_token", PrefsStore.getRefreshToken(activity)),
				NameValuePair.of("mode", "client"));

		r.setParams(list);
		r.setCacheEnabled(false);
		r.setMaxRetries(1);
		r.execute(registerListener);
	}

	/**
	 * Stamps the request time when the handler is created, so a handler reused later still signs
	 * with that first time.
	 */
	public TokenRequestHandler(NativeActivityBase a, RequestManagerOwner ca,
			String orderId, String deviceKey) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
		ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		activity = a;
		callback = ca;
		this.orderId = orderId;
		this.deviceKey = deviceKey;
		requestTime = CryptoUtil.getRequestTime();
	}
	
	public TokenRequestHandler(NativeActivityBase a, RequestManagerOwner ca,
			String userId, String fullName, String birthday, String deviceKey) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
			else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
			activity = a;
			callback = ca;
			this.userId = userId;
			this.fullName = fullName;
			this.birthday = birthday;
			this.deviceKey = deviceKey;
			requestTime = CryptoUtil.getRequestTime();
	}

	public void setRemember(boolean nowKey) {
		remember = nowKey;
	}

	/**
	 * Stores only the device key beyond the activity and owner, plus a fresh request time.
	 */
	public TokenRequestHandler(NativeActivityBase a, RequestManagerOwner ca,
			String key) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
		ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		activity = a;
		callback = ca;
		deviceKey = key;
		requestTime = CryptoUtil.getRequestTime();
	}

	public TokenRequestHandler(NativeActivityBase a, RequestManagerOwner ca,
			String userId, String gender, String middleName, String birthday,
			String deviceKey) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
		ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		activity = a;
		callback = ca;
		this.userId = userId;
		this.gender = gender;
		this.middleName = middleName;
		this.birthday = birthday;
		this.deviceKey = deviceKey;
		requestTime = CryptoUtil.getRequestTime();
	}

	/**
	 * username is kept in fullName, and para becomes the result listener.
	 */
	public TokenRequestHandler(NativeActivityBase a, RequestManagerOwner ca,
			String idCard, String company2, String district2, String province2,
			String pin, String username, String birthday, String deviceKey,
			ObjectCallback para) {
		if(VegaSdkManager.getInstance().platform==VegaIdSdkApi.AccountType.ZENID)
		ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		else ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		activity = a;
		callback = ca;

		this.idCard = idCard;
		this.company = company2;
		this.province = province2;
		this.district = district2;
		this.pin = pin;
		this.listener = para;
		this.fullName = username;
		this.deviceKey = deviceKey;
		this.birthday = birthday;

		requestTime = CryptoUtil.getRequestTime();
	}

}
