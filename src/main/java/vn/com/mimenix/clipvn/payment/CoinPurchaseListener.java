/*
 * Receives the server time for a CoinPurchase and sends the signed purchase request. The time is
 * stored in the owner's requestTime before anything else, because both the request_time parameter
 * and CoinPurchase.sign read that field. The request is created with the owner's action and
 * requestOwner. It carries the client key, URL-encoded data, sign, stored access token, device id
 * and identifiers read from VegaSdkManager. The reply goes to CoinPurchaseCallback through the
 * owner's responseListener.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

class CoinPurchaseListener implements OnTimeListener {

    final CoinPurchase owner;

    CoinPurchaseListener(CoinPurchase owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String time) {
        // This must precede the sign call below, since sign concatenates requestTime, which holds
        // null until set here.
        this.owner.requestTime = time;
        final ApiRequest request = new ApiRequest(this.owner.action,
                new ResponseTypeResolver(), owner.activity,
                owner.requestOwner);
        NameValuePair clientKey = NameValuePair.of("client_key",
                VegaSdkManager.getInstance().clientKey);
        NameValuePair requestTime = NameValuePair.of("request_time",
                owner.requestTime);
        // buildData runs twice: once URL-encoded for data and once raw as the input to sign.
        NameValuePair data = NameValuePair.of("data",
                owner.buildData(true));
        NameValuePair sign = NameValuePair.of("sign",
                this.owner.sign(owner.buildData(false)));
        NameValuePair acesstoken = NameValuePair.of("access_token",
                PrefsStore.getAccessToken(owner.activity));
        // These values come from differently named VegaSdkManager fields: ServerId from
        // lastUserId, ext_game from errorMessage, roleId from phoneNumber and roleName from email.
        NameValuePair ServerId = NameValuePair.of("ServerId",
                VegaSdkManager.getInstance().lastUserId);
        NameValuePair ext_game = NameValuePair.of("ext_game",
                VegaSdkManager.getInstance().errorMessage);
        NameValuePair roleID = NameValuePair.of("roleId",
                VegaSdkManager.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName",
                VegaSdkManager.getInstance().email);
        NameValuePair PartnerId = NameValuePair.of("PartnerId",
                VegaSdkManager.getInstance().appKey);
        NameValuePair Refcode = NameValuePair.of("Refcode",
                VegaSdkManager.getInstance().callbackUrl);
        NameValuePair DeviceId = NameValuePair.of("DeviceId",
                CryptoUtil.getDeviceId(owner.activity));
        NameValuePair AppId = NameValuePair.of("AppId",
                VegaSdkManager.getInstance().appId);
        NameValuePair MerchanrId = NameValuePair.of("MerchanrId",
                VegaSdkManager.getInstance().merchantId);


        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // Unlike ClientCoinPurchaseListener, no mode parameter is included.
        request.setParams(RequestManager.buildParams(clientKey, requestTime,
                data, sign, acesstoken, PartnerId,Refcode,DeviceId,MerchanrId,ext_game,ServerId,roleID,roleName,AppId));
        // The reply is handled by CoinPurchaseCallback bound to this listener's owner.
        request.execute(this.owner.responseListener);

    }
}
