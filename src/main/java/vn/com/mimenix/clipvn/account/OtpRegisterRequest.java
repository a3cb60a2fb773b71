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

	private String buildData(boolean encode) {
		String sign = VegaSdkManager.getInstance().clientKey;
		String deviceId = MiscUtils.getDeviceId(activity);
		String useId = CryptoUtil.generateNonce();
		sign = sign + "|" + this.username + "|" + deviceId + "|" + useId + "|" + VegaSdkManager.getInstance().secretKey;
		if (encode) {
			return URLEncoder.encode(CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, sign));
		}
		return CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, sign);
	}

	// MD5 signature over the payload joined with the request fields
	private String buildSign(String name) {
		String merchantId = VegaSdkManager.getInstance().clientKey;
		String userId = CryptoUtil.generateNonce();
		String secretKey = VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.md5Hash(merchantId + "|" + name + "|" + password + "|" + userId + "|" + requestTime + "|" + secretKey);
	}

	public void requestOtpRegister() {
		ApiRequest localApiRequest = new ApiRequest("otpregister", new RegisterResponseClassResolver(this), activity, this.paramsProvider);
		NameValuePair[] arrayOfNameValuePair = new NameValuePair[5];
		arrayOfNameValuePair[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		arrayOfNameValuePair[2] = NameValuePair.of("request_time", this.requestTime);
		arrayOfNameValuePair[3] = NameValuePair.of("data", buildData(true));
		arrayOfNameValuePair[4] = NameValuePair.of("sign", buildSign(buildData(false)));
		arrayOfNameValuePair[1] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		localApiRequest.setCacheEnabled(false);
		localApiRequest.setMaxRetries(1);
		localApiRequest.setParams(RequestManager.buildParams(arrayOfNameValuePair));
		localApiRequest.execute(this.callback);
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
