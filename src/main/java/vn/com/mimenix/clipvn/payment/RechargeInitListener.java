/*
 * Timestamp callback for RechargeMobileRequest that builds and sends the "rechargemobileinit"
 * call. It stores the server time on the request, then assembles client key, time, encrypted data,
 * sign, access token and several VegaSdkManager fields as parameters. The call is sent uncached
 * with at most one retry, and the result goes to the request's own callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class RechargeInitListener implements OnTimeListener {

	final RechargeMobileRequest request;
	
	RechargeInitListener(RechargeMobileRequest mobileRequest){
		this.request = mobileRequest;
	}
	
    @Override
    public void onResult(String timestamp) {
        // This must come first, because sign reads requestTime as its fifth hash field.
        request.requestTime = timestamp;

        ApiRequest apiRequest = new ApiRequest("rechargemobileinit", new PaymentResponseTypeResolver(this), request.activity, request.listener);
        NameValuePair pClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pRequestTime = NameValuePair.of("request_time",  request.requestTime);
        NameValuePair pData = NameValuePair.of("data", request.buildSignedData(true));
        // The sign hashes the unencoded data string, while the "data" parameter carries the
        // URL-encoded one.
        NameValuePair pSign = NameValuePair.of("sign", request.sign(request.buildSignedData(false)));
        NameValuePair pAccessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(request.activity));
        NameValuePair pPlayer = NameValuePair.of("player", VegaSdkManager.getInstance().password);
        NameValuePair pServerId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);

        NameValuePair pRoleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair pRoleName = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair pPartnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair pRefcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair pDeviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(request.activity));
        NameValuePair pAppId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);

        // Both this pair and the next use the key "MerchanrId", and both are passed to
        // buildParams.
        NameValuePair pMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair pMerchantDeviceId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().deviceId);

        NameValuePair pMode = NameValuePair.of("mode", "client");

        // Caching is off and retries are capped at 1.
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        // The order here sets parameter order, which differs from the order the pairs are declared
        // in.
        apiRequest.setParams(RequestManager.buildParams(pClientKey, pMode, pRequestTime, pData, pSign, pAccessToken,pPartnerId, pRefcode, pMerchantDeviceId, pDeviceId, pMerchantId, pServerId, pRoleId, pRoleName, pAppId, pPlayer));
        apiRequest.execute(request.callback);
    }
}
