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

public class ForgotPasswordRequest implements AccountRequest {
	private NativeActivityBase activity;
	private ObjectCallback callback;
	private RequestManagerOwner paramsProvider;
	private String requestTime;
	private String nonce;
	private String username;

	public ForgotPasswordRequest(NativeActivityBase paramAppCompatActivity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = paramAppCompatActivity;
	}

	private String buildData(boolean paramBoolean) {
		String str1 = VegaSdkManager.getInstance().clientKey;
		String str2 = this.nonce;
		str1 = str1 + "|" + this.username + "|" + str2 + "|" + VegaSdkManager.getInstance().secretKey;
		if (paramBoolean) {
			return URLEncoder.encode(CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, str1));
		}
		return CryptoUtil.signPayload(VegaSdkManager.getInstance().secretKey, str1);
	}

	// MD5 signature over the payload joined with the request fields
	private String buildSign(String paramString) {
		String str1 = VegaSdkManager.getInstance().clientKey;
		String str2 = this.requestTime;
		String str3 = this.nonce;
		String str4 = VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.md5Hash(str1 + "|" + paramString + "|" + str2 + "|" + str3 + "|" + str4);
	}

	public void forgotPassword() {
		ApiRequest localApiRequest = new ApiRequest("forgotpwd", null, this.activity, this.paramsProvider);
		NameValuePair[] arrayOfNameValuePair = new NameValuePair[6];
		arrayOfNameValuePair[0] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
		arrayOfNameValuePair[1] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		arrayOfNameValuePair[2] = NameValuePair.of("mode", "client");
		arrayOfNameValuePair[3] = NameValuePair.of("request_time", this.requestTime);
		this.nonce = CryptoUtil.generateNonce();
		String str = buildData(false);
		arrayOfNameValuePair[4] = NameValuePair.of("data", URLEncoder.encode(str));
		arrayOfNameValuePair[5] = NameValuePair.of("sign", buildSign(str));
		localApiRequest.setParams(RequestManager.buildParams(arrayOfNameValuePair));
		localApiRequest.setMaxRetries(1);
		localApiRequest.setCacheEnabled(false);
		localApiRequest.execute(this.callback);
	}

	public void setCallback(ObjectCallback paramObjectCallback) {
		this.callback = paramObjectCallback;
	}

	public void setParamsProvider(RequestManagerOwner paramRequestManagerOwner) {
		this.paramsProvider = paramRequestManagerOwner;
	}

	public void setRequestTime(String paramString) {
		this.requestTime = paramString;
	}

	public void setUsername(String paramString) {
		this.username = paramString;
	}
}
