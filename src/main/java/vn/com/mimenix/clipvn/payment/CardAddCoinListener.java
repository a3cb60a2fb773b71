/*
 * Runs once a server timestamp arrives and sends the "card_addcoin" request for an AddCoinTask.
 * The timestamp is first stored on the task and then read back for the request_time parameter. The
 * reply is parsed through MomoResultTypeResolver and delivered to the task's callback. The task's
 * session goes to ApiRequest as its manager owner.
 */
package vn.com.mimenix.clipvn.payment;

import java.util.LinkedHashMap;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class CardAddCoinListener implements OnTimeListener {
    final AddCoinTask owner;

    CardAddCoinListener(AddCoinTask addCoinTask) {
        this.owner = addCoinTask;
    }

    @Override
    public void onResult(String timestamp) {
        AddCoinTask addCoinTask = this.owner;
        // Stored on the task before the parameters are built, so request_time comes from this
        // field.
        addCoinTask.requestTime = timestamp;
        ApiRequest apiRequest = new ApiRequest("card_addcoin", new MomoResultTypeResolver(this), addCoinTask.activity, this.owner.session);
        // buildData is called twice: the true form goes into "data", and the false form is the
        // input to sign. buildParams returns a LinkedHashMap, so the parameters keep the order
        // listed. The key names, including "MerchanrId", are sent exactly as written.
        LinkedHashMap<String, String> params = RequestManager.buildParams(
                NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey),
                NameValuePair.of("request_time", this.owner.requestTime),
                NameValuePair.of("data", this.owner.buildData(true)),
                NameValuePair.of("sign", this.owner.sign(this.owner.buildData(false))),
                NameValuePair.of("access_token", PrefsStore.getAccessToken(this.owner.activity)),
                NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey),
                NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl),
                NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(this.owner.activity)),
                NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage),
                NameValuePair.of("mode", "client"),
                NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId),
                NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId),
                NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber),
                NameValuePair.of("roleName", VegaSdkManager.getInstance().email),
                NameValuePair.of("AppId", VegaSdkManager.getInstance().appId)
        );
        // Caching is off so a payment call never returns a stored reply, and retries are capped at
        // 1.
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        apiRequest.setParams(params);
        apiRequest.execute(this.owner.callback);
    }
}
