/*
 * Sends the MomoPurchaseInit request for a CardPaymentSession once a server timestamp arrives. The
 * timestamp becomes the session's orderId and is reused as request_time. The data and sign values
 * come from the session's builders, and the reply goes to the session's requestHandler.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class MomoSessionInitListener implements OnTimeListener {

	final CardPaymentSession request;
	
	MomoSessionInitListener(CardPaymentSession request){
		this.request = request;
	}
	
    @Override
    public void onResult(String timestamp) {
        // Stored first, because the request_time parameter below reads it back from orderId.
        request.orderId = timestamp;

        // The parser argument is null here, and the reply is handed to request.requestHandler
        // through execute below.
        ApiRequest apiRequest = new ApiRequest("MomoPurchaseInit", null, request.activity, request.callback);
        NameValuePair pData = NameValuePair.of("data", request.buildSign(true));
        // The sign is computed over the unencoded buildSign(false) output, while the data
        // parameter sends buildSign(true).
        NameValuePair pSign = NameValuePair.of("sign", request.buildSignature(request.buildSign(false)));
        NameValuePair pClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pAccessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(request.activity));
        NameValuePair pRequestTime = NameValuePair.of("request_time", request.orderId);
        // Each value comes from the VegaSdkManager field paired with it, and keys such as
        // MerchanrId are sent exactly as written.
        NameValuePair pPlayer = NameValuePair.of("player", VegaSdkManager.getInstance().password);
        NameValuePair pServerId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);

        NameValuePair pRoleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair pRoleName = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair pPartnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair pRefcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair pDeviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(request.activity));
        NameValuePair pAppId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);

        NameValuePair pMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);


        // Caching is off and retries are capped at 1 for this init call.
        apiRequest.setCacheEnabled(false);
        apiRequest.setMaxRetries(1);
        apiRequest.setParams(RequestManager.buildParams( pData, pServerId, pSign, pClientKey, pAccessToken, pRefcode, pRequestTime, pRoleId, pRoleName, pPlayer, pPartnerId, pDeviceId, pAppId, pMerchantId));
        apiRequest.execute(request.requestHandler);
    }
}
