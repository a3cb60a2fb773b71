/*
 * Turns a fetched server time into a MomoPurchasePackageInit request for its MomoPackageRequest
 * owner. The time is stored in owner.productId, which is read by both the request_time field and
 * the owner's signForPackage hash, so it must be set before the sign pair is built. The request
 * gets no response resolver (null) and reports to the owner's responseListener and callback.
 * Non-VEGAID accounts get ServerId and AppId added and return early, while VEGAID accounts fall
 * through to a shorter list.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class MomoPackageListener implements OnTimeListener {
    final MomoPackageRequest owner;

    MomoPackageListener(MomoPackageRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String serverTime) {
        // Overwrites any earlier productId; signForPackage hashes this value when the sign pair is
        // built below.
        owner.productId = serverTime;
        ApiRequest request = new ApiRequest("MomoPurchasePackageInit", null, owner.activity, owner.responseListener);
        // The productCode set through setProductCode is sent as quantity.
        NameValuePair quantity = NameValuePair.of("quantity", owner.productCode);
        NameValuePair data = NameValuePair.of("data", owner.buildEncodedData(true));
        NameValuePair sign = NameValuePair.of("sign", owner.signForPackage(owner.buildEncodedData(false)));
        NameValuePair client_key = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair access_token = NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.activity));
        NameValuePair timestamp = NameValuePair.of("request_time", owner.productId);
        // Sent outside the signed data: the owner's buildEncodedData does not include this value.
        NameValuePair player = NameValuePair.of("player", VegaSdkManager.getInstance().password);
        NameValuePair userName = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair nickname = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair partnerID = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refCode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair deviceID = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(owner.activity));
        NameValuePair merchantID = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // For example, a ZENID account takes this branch and sends 15 parameters, returning before
        // the 13-parameter VEGAID list is used.
        if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAID) {
            NameValuePair serverId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
            NameValuePair appID = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
            request.setCacheEnabled(false);
            request.setMaxRetries(1);
            request.setParams(RequestManager.buildParams(quantity, data, serverId, sign, client_key, access_token, refCode, timestamp, userName, nickname, player, partnerID, deviceID, appID, merchantID));
            request.execute(owner.callback);
            // Without this return, the request would be reconfigured with the shorter list and
            // executed a second time.
            return;
        }
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(quantity, data, sign, client_key, access_token, refCode, timestamp, userName, nickname, player, partnerID, deviceID, merchantID));
        // owner.callback is whatever setCallback stored, and it is null if setCallback was never
        // called.
        request.execute(owner.callback);
    }
}
