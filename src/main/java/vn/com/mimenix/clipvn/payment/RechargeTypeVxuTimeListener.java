/*
 * Sends the listrechargetypevxu call once a timestamp arrives. onResult keeps the value in the
 * VxuRechargeTypeRequest's token field, sends it as request_time, and builds the same form as the
 * listrechargetype request. That form holds the task's encrypted payload and signature, the saved
 * access token and the app and build fields of the SDK singleton. The response goes to the task's
 * requestCallback.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class RechargeTypeVxuTimeListener implements OnTimeListener {

    final VxuRechargeTypeRequest task;

    RechargeTypeVxuTimeListener(VxuRechargeTypeRequest task) {
        this.task = task;
    }

    @Override
    public void onResult(String time) {

        // Kept on the task before the form is built, so the task and request_time carry the same
        // timestamp.
        task.token = time;
        ApiRequest request = new ApiRequest("listrechargetypevxu", new ResponseTypeResolver() {
            @Override
            public Class resolveClass(JSONObject json) {
                return super.resolveClass(json);
            }
        }, task.activity, task.listener);

        NameValuePair pairClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);


        NameValuePair pairRequestTime = NameValuePair.of("request_time", task.token);

        NameValuePair pairData = NameValuePair.of("data", task.buildParams(true));

        NameValuePair pairMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);

        // The signature input is buildParams(false), not the URL-encoded value that is sent as
        // data.
        NameValuePair pairSign = NameValuePair.of("sign", task.buildSignature(task.buildParams(false)));

        NameValuePair pairToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(task.activity));

        NameValuePair pairApp = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair pairBuildNo = NameValuePair.of("Build_Number", VegaSdkManager.getInstance().buildNumber);
        NameValuePair pairBuildVs = NameValuePair.of("Build_Version", VegaSdkManager.getInstance().buildVersion);

        NameValuePair pairMode = NameValuePair.of("mode", "client");
        // With caching off, every call goes out as a new request; at most one retry is allowed.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(pairClientKey, pairMode,
                pairMerchantId, pairApp, pairRequestTime, pairData, pairSign,
                pairToken, pairBuildNo, pairBuildVs));

        request.execute(task.requestCallback);

    }
}
