/*
 * Sends the wallet_addpackage call once the server time is known, first storing that time on the
 * request because buildSign reads it. It builds the common parameters: client key, time, encrypted
 * data, sign, access token, ext_game, and device and config values. It then picks a parameter set
 * by platform. VEGAID sends mode=client and omits ServerId and AppId; every other platform sends
 * ServerId and AppId and no mode. Both branches turn caching off and set max retries to 1, and the
 * response goes to WalletAddPackageCallback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class WalletAddPackageTimeListener implements OnTimeListener {
    final WalletAddPackageRequest request;

    WalletAddPackageTimeListener(WalletAddPackageRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(String time) {
        this.request.requestTime = time;
        ApiRequest apiRequest = new ApiRequest("wallet_addpackage", new VxuResponseResolver(this),
                this.request.activity, this.request.requestContext);
        SdkConfig.getInstance();
        NameValuePair clientKey = NameValuePair.of("client_key", SdkConfig.clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.request.requestTime);
        NameValuePair data = NameValuePair.of("data", this.request.buildData(true));
        WalletAddPackageRequest owner = this.request;
        // The sign covers the raw ciphertext from buildData(false), while the data parameter
        // carries the URL-encoded form.
        NameValuePair sign = NameValuePair.of("sign", owner.buildSign(owner.buildData(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(this.request.activity));
        // ext_game is filled from the config's errorMessage field.
        NameValuePair extGame = NameValuePair.of("ext_game", SdkConfig.getInstance().errorMessage);
        NameValuePair roleId = NameValuePair.of("roleId", SdkConfig.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName", SdkConfig.getInstance().email);
        NameValuePair partnerId = NameValuePair.of("PartnerId", SdkConfig.getInstance().appKey);
        NameValuePair refCode = NameValuePair.of("Refcode", SdkConfig.getInstance().callbackUrl);
        NameValuePair deviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(this.request.activity));
        NameValuePair merchantId = NameValuePair.of("MerchanrId", SdkConfig.getInstance().merchantId);
        NameValuePair mode = NameValuePair.of("mode", "client");
        // Tests with !=, so any platform other than VEGAID, ZENID included, takes the ServerId and
        // AppId branch.
        if (SdkConfig.getInstance().platform != VegaIdSdkApi.AccountType.VEGAID) {
            NameValuePair serverId = NameValuePair.of("ServerId", SdkConfig.getInstance().lastUserId);
            NameValuePair appId = NameValuePair.of("AppId", SdkConfig.getInstance().appId);
            apiRequest.setCacheEnabled(false);
            apiRequest.setMaxRetries(1);
            apiRequest.setParams(RequestManager.buildParams(clientKey, requestTime, data, sign, accessToken, extGame, partnerId,
                    refCode, deviceId, merchantId, serverId, roleId, roleName, appId));
        } else {
            apiRequest.setCacheEnabled(false);
            apiRequest.setMaxRetries(1);
            apiRequest.setParams(RequestManager.buildParams(clientKey, requestTime, data, sign, accessToken, extGame, partnerId,
                    refCode, deviceId, merchantId, mode, roleId, roleName));
        }
        apiRequest.execute(this.request.callback);
    }
}
