/*
 * Takes the result of a timestamp lookup and uses it to build and send the vxu_addpackage API
 * request for a VxuPayment. The value is saved as the payment's token and is also sent as
 * request_time. The other fields come from VegaSdkManager's shared settings, the payment's signed
 * data and the stored access token. CoinRequestCallback is handed to the request, and the
 * payment's callback receives the outcome.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;

class VxuAddPackageListener implements OnTimeListener {
    final VxuPayment payment;

    VxuAddPackageListener(VxuPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onResult(String result) {
        // The token is stored before any field is built, and the same value is read back below for
        // request_time.
        this.payment.token = result;
        ApiRequest request = new ApiRequest("vxu_addpackage", new CoinRequestCallback(this), this.payment.activity, this.payment.requester);
        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time", this.payment.token);
        NameValuePair data = NameValuePair.of("data", this.payment.buildRequestData(true));
        VxuPayment payment = this.payment;
        // The sign is computed over the unencoded data form, while the data field above carries
        // the URL-encoded one.
        NameValuePair sign = NameValuePair.of("sign", payment.buildSignature(payment.buildRequestData(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(this.payment.activity));
        NameValuePair extGame = NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage);
        NameValuePair roleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair partnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refCode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair deviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(this.payment.activity));
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair mode = NameValuePair.of("mode", "client");
        // Both branches here send mode=client, and accounts other than VEGAID also add ServerId
        // and AppId. Caching is off and one retry is allowed either way.
        if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAID) {
            NameValuePair serverId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
            NameValuePair appId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
            request.setCacheEnabled(false);
            request.setMaxRetries(1);
            request.setParams(RequestManager.buildParams(clientKey, requestTime, data, sign, accessToken, extGame, partnerId, refCode, deviceId, merchantId, mode, serverId, roleId, roleName, appId));
        } else {
            request.setCacheEnabled(false);
            request.setMaxRetries(1);
            request.setParams(RequestManager.buildParams(clientKey, requestTime, data, sign, accessToken, partnerId, refCode, deviceId, merchantId, mode, extGame, roleId, roleName));
        }

        // The request is executed only after its params are attached.
        request.execute(this.payment.callback);
    }
}
