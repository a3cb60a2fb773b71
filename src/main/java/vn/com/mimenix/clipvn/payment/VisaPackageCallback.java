/*
 * Sends the "visa_addpackage" call for a CoinRechargePayment once the server timestamp arrives. It
 * stores the timestamp in the payment's unusedToken field, which is then sent as request_time. The
 * data and sign values come from the payment's own helpers, and account fields from VegaSdkManager
 * fill the remaining parameters. The parameter set differs by platform, and the reply goes to the
 * payment's callback.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class VisaPackageCallback implements OnTimeListener {
	final CoinRechargePayment request;
	
	VisaPackageCallback(CoinRechargePayment request) {
		this.request = request;
	}
	@Override
	public void onResult(String data) {
		request.unusedToken = data;
		ApiRequest r = new ApiRequest("visa_addpackage", new RechargeResultParser(this), request.activity, request.payRequest);
		NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.clientKey);
		NameValuePair requestTime = NameValuePair.of("request_time", request.unusedToken);
		NameValuePair sData = NameValuePair.of("data", request.buildDataParam(true));
		// The signature is taken over the unencoded data value, while "data" carries the encoded
		// one.
		NameValuePair sign = NameValuePair.of("sign", request.buildSignatureParam(request.buildDataParam(false)));
		NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(request.activity));
        // Values come from VegaSdkManager fields as they stand: roleId from phoneNumber, roleName
        // from email, PartnerId from appKey, Refcode from callbackUrl and ext_game from
        // errorMessage.
        NameValuePair roleId = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair rolename = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair partnerId = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refcode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair deviceId = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(request.activity));
		NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
		NameValuePair mode = NameValuePair.of("mode", "client");
		NameValuePair ext_game = NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage);
		// VEGAID accounts send mode=client; every other platform sends ServerId from lastUserId
		// and AppId instead.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAID){
			r.setCacheEnabled(false);
			r.setMaxRetries(1);
			r.setParams(RequestManager.buildParams(clientKey, requestTime, sData, sign, accessToken,ext_game,partnerId,refcode,deviceId,merchantId,mode,roleId,rolename));
		}else {
			NameValuePair serverId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
			NameValuePair fb_appId = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
			r.setCacheEnabled(false);
			r.setMaxRetries(1);
			r.setParams(RequestManager.buildParams(clientKey, requestTime, sData, sign, accessToken,ext_game,partnerId,refcode,deviceId,merchantId,serverId,roleId,rolename,fb_appId));
		}
		r.execute(request.callback);
	}
}
