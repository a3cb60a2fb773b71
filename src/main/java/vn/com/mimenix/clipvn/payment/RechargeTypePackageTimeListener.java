package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.util.PreferenceUtil;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.http.request.Param;
import vn.com.mimenix.projectbase.http.request.Params;

/**
 * Asks for the recharge type package list after requestServerTime reports a time.
 */
class RechargeTypePackageTimeListener implements OnTimeListener {
    final RechargeTypePackageRequest request;

    RechargeTypePackageTimeListener(RechargeTypePackageRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(String time) {
        // Must precede buildSign, which reads requestTime.
        this.request.requestTime = time;
        ApiRequest apiRequest = new ApiRequest("listrechargetypepackage", new RechargeTypePackageParser(this),
                this.request.activity, this.request.requestContext);
        SdkConfig.getInstance();
        Param clientKey = Param.of("client_key", SdkConfig.clientKey);
        Param requestTime = Param.of("request_time", this.request.requestTime);
        Param data = Param.of("data", this.request.buildData(true));
        Param merchantId = Param.of("MerchanrId", SdkConfig.getInstance().merchantId);
        RechargeTypePackageRequest owner = this.request;
        // The sign is computed from unencoded data; the data param above carries the URL-encoded
        // form.
        Param sign = Param.of("sign", owner.buildSign(owner.buildData(false)));
        Param accessToken = Param.of("access_token", PreferenceUtil.getAccessToken(this.request.activity));
        Param appId = Param.of("AppId", SdkConfig.getInstance().appId);
        Param buildNumber = Param.of("Build_Number", SdkConfig.getInstance().buildNumber);
        Param buildVersion = Param.of("Build_Version", SdkConfig.getInstance().buildVersion);
        Param mode = Param.of("mode", "client");
        apiRequest.setUseCache(false);
        apiRequest.setMethod(1);
        // Sends build number and version, and no device, role or partner fields.
        apiRequest.setParams(Params.of(clientKey, merchantId, appId, mode, requestTime, data, sign, accessToken,
                buildNumber, buildVersion));
        // Uses whatever setCallback stored; this stays null if it was never called.
        apiRequest.execute(this.request.callback);
    }
}
