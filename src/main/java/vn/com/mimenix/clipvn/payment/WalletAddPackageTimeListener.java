package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.home.Constants;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.util.CommonUtil;
import vn.com.mimenix.clipvn.util.PreferenceUtil;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.http.request.Param;
import vn.com.mimenix.projectbase.http.request.Params;

/**
 * Sends wallet_addpackage once requestServerTime reports a time, because the signature needs that
 * time.
 */
class WalletAddPackageTimeListener implements OnTimeListener {
    final WalletAddPackageRequest request;

    WalletAddPackageTimeListener(WalletAddPackageRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(String time) {
        // Keep this first: buildSign below reads requestTime from the request.
        this.request.requestTime = time;
        ApiRequest apiRequest = new ApiRequest("wallet_addpackage", new WalletAddPackageParser(this),
                this.request.activity, this.request.requestContext);
        SdkConfig.getInstance();
        Param clientKey = Param.of("client_key", SdkConfig.clientKey);
        Param requestTime = Param.of("request_time", this.request.requestTime);
        // The URL-encoded ciphertext is sent as data. The sign hashes a second buildData(false)
        // call, so the two match only if encrypt and getClientInfo return the same output on each
        // call.
        Param data = Param.of("data", this.request.buildData(true));
        WalletAddPackageRequest owner = this.request;
        Param sign = Param.of("sign", owner.buildSign(owner.buildData(false)));
        Param accessToken = Param.of("access_token", PreferenceUtil.getAccessToken(this.request.activity));
        Param extGame = Param.of("ext_game", SdkConfig.getInstance().extGame);
        Param roleId = Param.of("roleId", SdkConfig.getInstance().roleId);
        Param roleName = Param.of("roleName", SdkConfig.getInstance().roleName);
        Param partnerId = Param.of("PartnerId", SdkConfig.getInstance().partnerId);
        Param refCode = Param.of("Refcode", SdkConfig.getInstance().refCode);
        Param deviceId = Param.of("DeviceId", CommonUtil.getDeviceId(this.request.activity));
        Param merchantId = Param.of("MerchanrId", SdkConfig.getInstance().merchantId);
        Param mode = Param.of("mode", "client");
        // Non-VEGAID logins send ServerId and AppId. VEGAID logins send mode=client in their
        // place.
        if (SdkConfig.getInstance().loginType != Constants.AccountType.VEGAID) {
            Param serverId = Param.of("ServerId", SdkConfig.getInstance().serverId);
            Param appId = Param.of("AppId", SdkConfig.getInstance().appId);
            apiRequest.setUseCache(false);
            apiRequest.setMethod(1);
            apiRequest.setParams(Params.of(clientKey, requestTime, data, sign, accessToken, extGame, partnerId,
                    refCode, deviceId, merchantId, serverId, roleId, roleName, appId));
        } else {
            apiRequest.setUseCache(false);
            apiRequest.setMethod(1);
            apiRequest.setParams(Params.of(clientKey, requestTime, data, sign, accessToken, extGame, partnerId,
                    refCode, deviceId, merchantId, mode, roleId, roleName));
        }
        // The result goes to the WalletAddPackageCallback created with the request.
        apiRequest.execute(this.request.callback);
    }
}
