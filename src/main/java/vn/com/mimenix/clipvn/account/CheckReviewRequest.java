/*
 * Sends the checkReview call. The constructor points the shared base URL at the Zen or VegaID
 * backend, and the two chained setters supply the Context and callback. send then submits the
 * client key, app id, merchant id and build fields from VegaSdkManager, and the reply goes to that
 * callback.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Context;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

public class CheckReviewRequest implements AccountRequest {

    private Context context;
    private ObjectCallback callback;

    /**
     * ApplicationBase.baseUrl is static, so building this request switches the host for every
     * later API request too; ZENID picks the Zen URL and any other platform picks the VegaID one.
     */
    public CheckReviewRequest() {

        if (VegaSdkManager.getInstance().platform == AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }
        else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
    }

    public CheckReviewRequest setContext(Context context) {

        this.context = context;
        return this;
    }

    public CheckReviewRequest setCallback(ObjectCallback callback) {

        this.callback = callback;
        return this;
    }

    public void send() {

        ApiRequest reviewRequest = new ApiRequest("checkReview", new CheckReviewParser(this), context, null);

        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair appId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair buildVersion = NameValuePair.of("Build_Version", VegaSdkManager.getInstance().buildVersion);
        NameValuePair buildNumber = NameValuePair.of("Build_Number", VegaSdkManager.getInstance().buildNumber);

        // Caching is off and retries are capped at one, so each check is sent fresh with the
        // current build fields.
        reviewRequest.setCacheEnabled(false);
        reviewRequest.setMaxRetries(1);

        reviewRequest.setParams(RequestManager.buildParams(clientKey, appId, merchantId, buildVersion, buildNumber));
        reviewRequest.execute(callback);
    }
}
