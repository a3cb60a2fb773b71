/*
 * Runs once the server timestamp arrives for a CoinRefreshRequest. It stores the timestamp in the
 * owner's serverKey and then sends a "visa_addvxu" request in "client" mode. The request carries
 * the owner's encrypted data and sign plus account and app identifiers read from the shared
 * VegaSdkManager. The reply goes to the owner's responseListener, and response classes are
 * resolved by VisaResponseTypeResolver.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class VisaAddVxuConfirmListener implements OnTimeListener {
    final CoinRefreshRequest owner;

    VisaAddVxuConfirmListener(CoinRefreshRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timespan) {
        // Stored first and then sent as request_time, so the owner holds the same timestamp that
        // goes out with this request.
        owner.serverKey = timespan;

        ApiRequest request = new ApiRequest(
                "visa_addvxu",
                new VisaResponseTypeResolver(this),
                owner.activity,
                owner.encoder
        );

        NameValuePair paramClientId = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair paramTs = NameValuePair.of("request_time", owner.serverKey);
        NameValuePair paramData = NameValuePair.of("data", owner.buildData(true));
        // The sign uses buildData(false), the form before URL encoding, while the data parameter
        // sends buildData(true).
        NameValuePair paramSign = NameValuePair.of("sign",
                owner.buildSign(owner.buildData(false)));

        NameValuePair paramAccessToken =
                NameValuePair.of("access_token",
                        PrefsStore.getAccessToken(owner.activity));
        // Several parameters take their values from differently named manager fields: lastUserId
        // goes as ServerId, phoneNumber as roleId, email as roleName, appKey as PartnerId and
        // callbackUrl as Refcode.
        NameValuePair ServerId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
        NameValuePair roleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair partnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        // DeviceId is computed from the activity here and is not taken from the owner.
        NameValuePair deviceId = NameValuePair.of("DeviceId",
                CryptoUtil.getDeviceId(owner.activity));
        NameValuePair appId = NameValuePair.of("AppId",
                VegaSdkManager.getInstance().appId);
        NameValuePair merchantId = NameValuePair.of("MerchanrId",
                VegaSdkManager.getInstance().merchantId);
        NameValuePair framework = NameValuePair.of("mode",
                "client");
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // All fourteen pairs are attached in one call after caching is disabled, and only then
        // does execute send the request.
        request.setParams(RequestManager.buildParams(paramClientId, framework,
                paramTs, paramData, paramSign, paramAccessToken, partnerId, refcode, deviceId,merchantId,ServerId,roleId,roleName,appId));
        request.execute(owner.responseListener);
    }

}
