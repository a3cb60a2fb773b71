/*
 * Runs once a server timestamp arrives and sends the "listrechargetype" request for a
 * RechargeTypeSignedTask. The timestamp is stored on the task and read back for request_time. The
 * reply type is resolved through RechargeTypeClassResolver with the task's session as manager
 * owner, and the result goes to the task's callback.
 */
package vn.com.mimenix.clipvn.payment;

import java.util.LinkedHashMap;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class RechargeTypeListListener implements OnTimeListener {
    final RechargeTypeSignedTask owner;

    RechargeTypeListListener(RechargeTypeSignedTask rechargeTypeSignedTask) {
        this.owner = rechargeTypeSignedTask;
    }

    @Override
    public void onResult(String timestamp) {
        this.owner.requestTime = timestamp;
        ApiRequest apiRequest = new ApiRequest("listrechargetype",
                new RechargeTypeClassResolver(this), this.owner.activity, this.owner.session);
        // buildData(true) fills "data", and the unencoded buildData(false) is what gets signed.
        // buildParams keeps this parameter order.
        LinkedHashMap<String, String> params = RequestManager.buildParams(
                NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey),
                NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId),
                NameValuePair.of("AppId", VegaSdkManager.getInstance().appId),
                NameValuePair.of("request_time", this.owner.requestTime),
                NameValuePair.of("data", this.owner.buildData(true)),
                NameValuePair.of("sign", this.owner.sign(this.owner.buildData(false))),
                NameValuePair.of("access_token", PrefsStore.getAccessToken(this.owner.activity)),
                NameValuePair.of("Build_Number", VegaSdkManager.getInstance().buildNumber),
                NameValuePair.of("Build_Version", VegaSdkManager.getInstance().buildVersion)
        );
        // Caching is off and retries are capped at 1, as for the other billing requests.
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        apiRequest.setParams(params);
        apiRequest.execute(this.owner.callback);
    }
}
