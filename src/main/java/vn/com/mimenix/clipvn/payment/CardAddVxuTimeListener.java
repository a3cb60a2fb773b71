/*
 * Sends the card_addvxu call once a timestamp arrives. onResult stores the value in the
 * CardRechargeRequest's clientSecret field and sends it as request_time. Alongside it go
 * mode=client, the task's encrypted payload and its signPayload signature, the saved access token,
 * the device id and identifiers read from the SDK singleton. The request runs with caching off and
 * at most one retry, and its response is delivered to the task's callback.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class CardAddVxuTimeListener implements OnTimeListener {

    final CardRechargeRequest task;

    CardAddVxuTimeListener(CardRechargeRequest task) {
        this.task = task;
    }

    @Override
    public void onResult(String _deviceKey) {

        // Stored on the task first, so the task keeps the same value that this request sends as
        // request_time.
        task.clientSecret = _deviceKey;
        // This is the same pass-through resolver the other listeners use: it only defers to the
        // base class.
        ApiRequest request = new ApiRequest("card_addvxu", new ResponseTypeResolver() {
            @Override
            public Class resolveClass(JSONObject json) {
                return super.resolveClass(json);
            }
        }, task.activity, task.listener);

        NameValuePair pairClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pairMode = NameValuePair.of("mode", "client");

        NameValuePair pairRequestTime = NameValuePair.of("request_time", task.clientSecret);

        NameValuePair pairData = NameValuePair.of("data", task.buildParams(true));
        // Signed over the unencoded ciphertext from buildParams(false); only the data field
        // carries the URL-encoded version.
        NameValuePair pairSign = NameValuePair.of("sign", task.signPayload(task.buildParams(false)));
        NameValuePair pairToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(task.activity));
        NameValuePair pairPartnerId2 = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair pairRefCode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair pairDeviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(task.activity));
        NameValuePair pairMerchant = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair pairPartnerId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
        NameValuePair pairRoleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair pairRoleName = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair pairApp = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);

        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // Unlike the vxu_addcoin form, this one adds mode=client and has no ext_game field.
        request.setParams(RequestManager.buildParams(pairClientKey, pairMode, pairRequestTime, pairData,
                pairSign, pairToken, pairPartnerId2, pairRefCode, pairDeviceId, pairMerchant,
                 pairPartnerId, pairRoleId, pairRoleName, pairApp));
        request.execute(task.callback);


    }
}
