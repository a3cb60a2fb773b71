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

	public RegisterRequest(NativeActivityBase paramAppCompatActivity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = paramAppCompatActivity;
	}

	private String buildData(boolean paramBoolean) {
		String str1 = VegaSdkManager.getInstance().clientKey;
		String str2 = CryptoUtil.md5Hash(this.password);
		String str3 = this.nonce;
		str1 = str1 + "|" + this.username + "|" + str2 + "|" + this.nickname + "|" + str3 + "|" + VegaSdkManager.getInstance().secretKey;
		if (paramBoolean) {
			return URLEncoder.encode(CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, str1));
		}
		return CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, str1);
	}

	// MD5 signature over the payload joined with the request fields
	private String buildSign(String paramString) {
		String str1 = VegaSdkManager.getInstance().clientKey;
		String str2 = this.phoneNumber;
		String str3 = this.requestTime;
		String str4 = this.nonce;
		String str5 = VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.md5Hash(str1 + "|" + paramString + "|" + str2 + "|" + str4 + "|" + str3 + "|" + str5);
	}

	public void register() {
		ApiRequest localApiRequest = new ApiRequest("register", new AccountTypeResolver(this), this.activity, this.paramsProvider);
		NameValuePair[] arrayOfNameValuePair = new NameValuePair[13];
		this.nonce = CryptoUtil.generateNonce();
		String data = buildData(false);
		arrayOfNameValuePair[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		arrayOfNameValuePair[1] = NameValuePair.of("data", URLEncoder.encode(data));
		arrayOfNameValuePair[2] = NameValuePair.of("request_time", this.requestTime);
		arrayOfNameValuePair[3] = NameValuePair.of("sign", buildSign(data));
		arrayOfNameValuePair[4] = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
		arrayOfNameValuePair[5] = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
		arrayOfNameValuePair[6] = NameValuePair.of("DeviceId", CryptoUtil.hashDeviceId(this.activity));
		arrayOfNameValuePair[7] = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
		arrayOfNameValuePair[8] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		arrayOfNameValuePair[9] = NameValuePair.of("Ads_CampaignId", VegaSdkManager.getInstance().osVersion);
		arrayOfNameValuePair[10] = NameValuePair.of("Ads_ChannelId", VegaSdkManager.getInstance().platformName);
		arrayOfNameValuePair[11] = NameValuePair.of("Platform", VegaSdkManager.getInstance().sdkVersion);
		arrayOfNameValuePair[12] = NameValuePair.of("IosVersion", VegaSdkManager.getInstance().packageName);
		localApiRequest.setParams(RequestManager.buildParams(arrayOfNameValuePair));
		localApiRequest.setCacheEnabled(false);
		localApiRequest.setMaxRetries(1);
		localApiRequest.execute(this.callback);
	}

	public void setAddress(String paramString) {
		this.address = paramString;
	}

	public void setBirthday(String paramString) {
		this.birthday = paramString;
	}

	public void setCity(String paramString) {
		this.city = paramString;
	}

	public void setCountry(String state) {
		this.country = state;
	}

	public void setEmail(String paramString) {
		this.email = paramString;
	}

	public void setFullName(String paramString) {
		this.fullName = paramString;
	}

	public void setGender(String paramString) {
		this.gender = paramString;
	}

	public void setNickname(String paramString) {
		this.nickname = paramString;
	}

	public void setPassword(String paramString) {
		this.password = paramString;
	}

	public void setPhoneNumber(String paramString) {
		this.phoneNumber = paramString;
	}

	public void setRequestTime(String paramString) {
		this.requestTime = paramString;
	}

	public void setUsername(String paramString) {
		this.username = paramString;
	}

	public void setZipCode(String paramString) {
		this.zipCode = paramString;
	}
}
