/*
 * Receives the server time for a CardRequest and sends a purchase-init request with no
 * response-type resolver. The time is written to the owner's partnerId field and sent back as
 * request_time, while data and sign come from the owner's buildEncodedData and signWithClientKey.
 * It adds a player parameter taken from VegaSdkManager.password and leaves out ext_game and mode.
 * The reply goes to the owner's callback, while the owner's responseListener is given to the
 * ApiRequest constructor.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class MomoPurchaseListener implements OnTimeListener {

    final CardRequest owner;

    MomoPurchaseListener(CardRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String time) {
        // Here partnerId holds the server time; the PartnerId parameter comes from appKey below.
        this.owner.partnerId = time;
        // null is passed where the other listeners pass a ResponseTypeResolver.
        final ApiRequest request = new ApiRequest("MomoPurchaseInit", null,
                owner.activity, owner.responseListener);
        NameValuePair data = NameValuePair.of("data",
                owner.buildEncodedData(true));
        // The sign is computed over a separate unencoded build of the data, not the URL-encoded
        // value sent above.
        NameValuePair sign = NameValuePair.of("sign",
                this.owner.signWithClientKey(owner.buildEncodedData(false)));
        NameValuePair clientKey = NameValuePair.of("client_key",
                VegaSdkManager.getInstance().clientKey);
        NameValuePair access_token = NameValuePair.of("access_token",
                PrefsStore.getAccessToken(owner.activity));
        NameValuePair request_time = NameValuePair.of("request_time",
                owner.partnerId);

        NameValuePair ServerId = NameValuePair.of("ServerId",
                VegaSdkManager.getInstance().lastUserId);
        NameValuePair roleID = NameValuePair.of("roleId",
                VegaSdkManager.getInstance().phoneNumber);
        NameValuePair roleName = NameValuePair.of("roleName",
                VegaSdkManager.getInstance().email);
        NameValuePair PartnerId = NameValuePair.of("PartnerId",
                VegaSdkManager.getInstance().appKey);

        // The player parameter is filled from the SDK's password field.
        NameValuePair player = NameValuePair.of("player",
                VegaSdkManager.getInstance().password);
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
        // The order passed to buildParams, with data first and ServerId second, is the order used,
        // not the order of construction.
        request.setParams(RequestManager.buildParams(data,ServerId, sign,clientKey, access_token,Refcode,
                request_time,roleID,roleName,player,PartnerId,DeviceId,AppId,MerchanrId));
        request.execute(this.owner.callback);

    }
}
