/*
 * Runs once the server timestamp is known and issues the atm_addvxu call for the AtmAddVxuRequest
 * it wraps. It stores the time on the request first, because buildSign reads requestTime. It then
 * assembles the client key, encrypted data, sign, access token and device and config values as
 * name/value pairs. Caching is off, max retries is 1, and the response goes to the request's
 * callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class AtmAddVxuTimeListener implements OnTimeListener {
    final AtmAddVxuRequest request;

    AtmAddVxuTimeListener(AtmAddVxuRequest request) {
        this.request = request;
    }

    @Override
    public void onResult(String time) {
        // This assignment must come before buildSign below; otherwise the sign would hash the
        // constructor's local time instead of the time sent as request_time.
        this.request.requestTime = time;
        ApiRequest apiRequest = new ApiRequest("atm_addvxu", new AtmResponseResolver(this), this.request.activity,
                this.request.requestContext);
        SdkConfig.getInstance();
        NameValuePair clientKey = NameValuePair.of("client_key", SdkConfig.clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.request.requestTime);
        NameValuePair data = NameValuePair.of("data", this.request.buildData(true));
        AtmAddVxuRequest owner = this.request;
        // The sign covers the unencoded ciphertext from a second buildData call, while the data
        // parameter carries the URL-encoded form.
        NameValuePair sign = NameValuePair.of("sign", owner.buildSign(owner.buildData(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(this.request.activity));
        // Parameter names differ from the config fields they carry: ServerId takes lastUserId,
        // roleId takes phoneNumber and roleName takes email.
        NameValuePair serverId = NameValuePair.of("ServerId", SdkConfig.getInstance().lastUserId);
        NameValuePair roleId = NameValuePair.of("roleId", SdkConfig.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName", SdkConfig.getInstance().email);
        NameValuePair partnerId = NameValuePair.of("PartnerId", SdkConfig.getInstance().appKey);
        NameValuePair refCode = NameValuePair.of("Refcode", SdkConfig.getInstance().callbackUrl);
        NameValuePair deviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(this.request.activity));
        NameValuePair appId = NameValuePair.of("AppId", SdkConfig.getInstance().appId);
        NameValuePair merchantId = NameValuePair.of("MerchanrId", SdkConfig.getInstance().merchantId);
        NameValuePair mode = NameValuePair.of("mode", "client");
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        apiRequest.setParams(RequestManager.buildParams(clientKey, mode, requestTime, data, sign, accessToken, partnerId, refCode,
                deviceId, merchantId, serverId, roleId, roleName, appId));
        // Results and errors reach AtmAddVxuCallback through the request's callback field.
        apiRequest.execute(this.request.callback);
    }
}
