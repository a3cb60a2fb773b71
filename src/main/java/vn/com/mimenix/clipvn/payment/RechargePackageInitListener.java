/*
 * Runs once a server timestamp arrives and sends the "rechargepackagemobileinit" request for a
 * RechargePackageSession. The reply type is resolved by RechargeResultTypeResolver, and the result
 * goes to the session's requestHandler.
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

class RechargePackageInitListener implements OnTimeListener {
    final RechargePackageSession owner;

    RechargePackageInitListener(RechargePackageSession rechargePackageSession) {
        this.owner = rechargePackageSession;
    }

    @Override
    public void onResult(String timestamp) {
        // Must be assigned before buildRequestSign runs, because that method joins requestTime
        // into the signed string. Without it the signature would contain "null".
        this.owner.requestTime = timestamp;
        ApiRequest apiRequest = new ApiRequest("rechargepackagemobileinit",
                new RechargeResultTypeResolver(this), this.owner.activity, this.owner.callback);
        // "data" carries the URL-encoded buildSign. "sign" encrypts the raw buildSign together
        // with accountId, quantity, a nonce and requestTime. quantity is also sent on its own, and
        // the parameter order follows this list.
        LinkedHashMap<String, String> params = RequestManager.buildParams(
                NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey),
                NameValuePair.of("request_time", this.owner.requestTime),
                NameValuePair.of("data", this.owner.buildSign(true)),
                NameValuePair.of("sign", this.owner.buildRequestSign(this.owner.buildSign(false))),
                NameValuePair.of("access_token", PrefsStore.getAccessToken(this.owner.activity)),
                NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey),
                NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl),
                NameValuePair.of("quantity", this.owner.quantity),
                NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(this.owner.activity)),
                NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId),
                NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId),
                NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber),
                NameValuePair.of("mode", "client"),
                NameValuePair.of("roleName", VegaSdkManager.getInstance().email),
                NameValuePair.of("AppId", VegaSdkManager.getInstance().appId),
                NameValuePair.of("player", VegaSdkManager.getInstance().password),
                NameValuePair.of("client_type", "G"),
                NameValuePair.of("Build_Number", VegaSdkManager.getInstance().buildNumber),
                NameValuePair.of("Build_Version", VegaSdkManager.getInstance().buildVersion)
        );
        // No caching for this billing call, and retries are capped at 1.
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        apiRequest.setParams(params);
        apiRequest.execute(this.owner.requestHandler);
    }
}
