package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ServiceConfigRequest implements AccountRequest {
	private NativeActivityBase activity;
	private ObjectCallback callback;
	private RequestManagerOwner paramsProvider;
	private String serviceName;

	public ServiceConfigRequest(NativeActivityBase paramAppCompatActivity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = paramAppCompatActivity;
	}

	public void requestService() {
		ApiRequest localApiRequest = new ApiRequest("getconfig/getservicewithout", null, this.activity, this.paramsProvider);
		NameValuePair[] arrayOfNameValuePair = new NameValuePair[1];
		arrayOfNameValuePair[0] = NameValuePair.of("name", VegaSdkManager.getInstance().productType);
		localApiRequest.setParams(RequestManager.buildParams(arrayOfNameValuePair));
		localApiRequest.setMaxRetries(0);
		localApiRequest.setCacheEnabled(false);
		localApiRequest.execute(this.callback);
	}

	public void setCallback(ObjectCallback paramObjectCallback) {
		this.callback = paramObjectCallback;
	}

	public void setParamsProvider(RequestManagerOwner paramRequestManagerOwner) {
		this.paramsProvider = paramRequestManagerOwner;
	}

	public void setServiceName(String paramString) {
		this.serviceName = paramString;
	}
}
