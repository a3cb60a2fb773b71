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
        request.orderId = timestamp;

        ApiRequest apiRequest2 = new ApiRequest("MomoPurchaseInit", null, request.activity, request.callback);
        NameValuePair pData = NameValuePair.of("data", request.buildSign(true));
        NameValuePair pSign = NameValuePair.of("sign", request.buildSignature(request.buildSign(false)));
        NameValuePair p2 = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair p3 = NameValuePair.of("access_token", PrefsStore.getAccessToken(request.activity));
        NameValuePair p5 = NameValuePair.of("request_time", request.orderId);
        NameValuePair p11 = NameValuePair.of("player", VegaSdkManager.getInstance().password);
        NameValuePair p12 = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);

        NameValuePair p6 = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair p7 = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair p8 = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair p9 = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair p10 = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(request.activity));
        NameValuePair p13 = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);

        NameValuePair p14 = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);


        apiRequest2.setCacheEnabled(false);
        apiRequest2.setMaxRetries(1);
        apiRequest2.setParams(RequestManager.buildParams( pData, p12, pSign, p2, p3, p9, p5, p6, p7, p11, p8, p10, p13, p14));
        apiRequest2.execute(request.requestHandler);
    }
}
