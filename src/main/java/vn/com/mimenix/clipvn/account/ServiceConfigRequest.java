/*
 * Fetches the service configuration for the SDK's product type. The constructor picks the base URL
 * and keeps the activity. Callers set the callback, and optionally a params provider, then call
 * requestService, which sends one uncached attempt to "getconfig/getservicewithout".
 */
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

	public ServiceConfigRequest(NativeActivityBase activity) {
		// Overwrites the static ApplicationBase.baseUrl with the Zen URL for ZENID and the account
		// URL otherwise.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
		}
		this.activity = activity;
	}

	public void requestService() {
		ApiRequest request = new ApiRequest("getconfig/getservicewithout", null, this.activity, this.paramsProvider);
		NameValuePair[] params = new NameValuePair[1];
		// The "name" value is read from VegaSdkManager's productType at call time.
		params[0] = NameValuePair.of("name", VegaSdkManager.getInstance().productType);
		request.setParams(RequestManager.buildParams(params));
		request.setMaxRetries(0);
		request.setCacheEnabled(false);
		request.execute(this.callback);
	}

	public void setCallback(ObjectCallback callback) {
		this.callback = callback;
	}

	public void setParamsProvider(RequestManagerOwner paramsProvider) {
		this.paramsProvider = paramsProvider;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
