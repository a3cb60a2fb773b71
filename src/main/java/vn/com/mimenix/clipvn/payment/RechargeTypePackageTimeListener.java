/*
 * Issues the listrechargetypepackage call once the server time arrives. It stores that time on the
 * request before signing, so the sign and the request_time parameter use the same value.
 * Parameters include the client key, merchant and app ids, encrypted data, sign, access token, and
 * build number and version. Caching is off, max retries is 1, and the response goes to the
 * callback set on the request.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class RechargeTypePackageTimeListener implements OnTimeListener {
    final RechargeTypePackageRequest request;

    RechargeTypePackageTimeListener(RechargeTypePackageRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(String time) {
        this.request.requestTime = time;
        ApiRequest apiRequest = new ApiRequest("listrechargetypepackage", new ProductResponseResolver(this),
                this.request.activity, this.request.requestContext);
        SdkConfig.getInstance();
        NameValuePair clientKey = NameValuePair.of("client_key", SdkConfig.clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.request.requestTime);
        NameValuePair data = NameValuePair.of("data", this.request.buildData(true));
        NameValuePair merchantId = NameValuePair.of("MerchanrId", SdkConfig.getInstance().merchantId);
        RechargeTypePackageRequest owner = this.request;
        // The sign covers the raw ciphertext from buildData(false), while the data parameter above
        // carries the URL-encoded form.
        NameValuePair sign = NameValuePair.of("sign", owner.buildSign(owner.buildData(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(this.request.activity));
        NameValuePair appId = NameValuePair.of("AppId", SdkConfig.getInstance().appId);
        NameValuePair buildNumber = NameValuePair.of("Build_Number", SdkConfig.getInstance().buildNumber);
        NameValuePair buildVersion = NameValuePair.of("Build_Version", SdkConfig.getInstance().buildVersion);
        NameValuePair mode = NameValuePair.of("mode", "client");
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        apiRequest.setParams(RequestManager.buildParams(clientKey, merchantId, appId, mode, requestTime, data, sign, accessToken,
                buildNumber, buildVersion));
        // Passes whatever callback was set through setCallback on the request.
        apiRequest.execute(this.request.callback);
    }
}
