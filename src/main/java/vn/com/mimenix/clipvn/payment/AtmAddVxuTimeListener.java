package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.util.CommonUtil;
import vn.com.mimenix.clipvn.util.PreferenceUtil;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.http.request.Param;
import vn.com.mimenix.projectbase.http.request.Params;

/**
 * Signs and sends atm_addvxu after requestServerTime reports a time.
 */
class AtmAddVxuTimeListener implements OnTimeListener {
    final AtmAddVxuRequest request;

    AtmAddVxuTimeListener(AtmAddVxuRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(String time) {
        // Replaces the time set in AtmAddVxuRequest's constructor. buildSign below reads this
        // value, so it must come first.
        this.request.requestTime = time;
        ApiRequest apiRequest = new ApiRequest("atm_addvxu", new AtmAddVxuParser(this), this.request.activity,
                this.request.requestContext);
        SdkConfig.getInstance();
        Param clientKey = Param.of("client_key", SdkConfig.clientKey);
        Param requestTime = Param.of("request_time", this.request.requestTime);
        Param data = Param.of("data", this.request.buildData(true));
        AtmAddVxuRequest owner = this.request;
        // The sign covers a fresh unencoded buildData call, while data carries the URL-encoded
        // form of an earlier call.
        Param sign = Param.of("sign", owner.buildSign(owner.buildData(false)));
        Param accessToken = Param.of("access_token", PreferenceUtil.getAccessToken(this.request.activity));
        Param serverId = Param.of("ServerId", SdkConfig.getInstance().serverId);
        Param roleId = Param.of("roleId", SdkConfig.getInstance().roleId);
        Param roleName = Param.of("roleName", SdkConfig.getInstance().roleName);
        Param partnerId = Param.of("PartnerId", SdkConfig.getInstance().partnerId);
        Param refCode = Param.of("Refcode", SdkConfig.getInstance().refCode);
        Param deviceId = Param.of("DeviceId", CommonUtil.getDeviceId(this.request.activity));
        Param appId = Param.of("AppId", SdkConfig.getInstance().appId);
        Param merchantId = Param.of("MerchanrId", SdkConfig.getInstance().merchantId);
        Param mode = Param.of("mode", "client");
        // Unlike wallet_addpackage, mode, ServerId and AppId are sent here for every login type.
        apiRequest.setUseCache(false);
        apiRequest.setMethod(1);
        apiRequest.setParams(Params.of(clientKey, mode, requestTime, data, sign, accessToken, partnerId, refCode,
                deviceId, merchantId, serverId, roleId, roleName, appId));
        apiRequest.execute(this.request.callback);
    }
}
