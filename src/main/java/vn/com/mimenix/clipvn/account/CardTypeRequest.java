/*
 * Fetches the list of card types from the billing service. The constructor picks the billing base
 * URL for the active platform, and requestCardTypes sends one uncached "listcardtype" call with
 * the client key, using the SDK's current activity.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CardTypeRequest implements AccountRequest {
	private ObjectCallback callback;

	public CardTypeRequest() {
		// Writes the static ApplicationBase.baseUrl, so whichever request object was constructed
		// last sets that value; ZENID uses the Zen billing URL and every other platform uses the
		// default one.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		}
	}

	public void requestCardTypes() {
		ApiRequest request = new ApiRequest("listcardtype", null, VegaSdkManager.getInstance().activity, null);
		request.setParams(RequestManager.buildParams(NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey)));
		request.setMaxRetries(0);
		request.setCacheEnabled(false);
		// Passes whatever setCallback stored, which is null if setCallback was never called.
		request.execute(this.callback);
	}

	public void setCallback(ObjectCallback callback) {
		this.callback = callback;
	}
}
