/*
 * Handles the server time returned for a coin top-up by building and sending a signed
 * "card_addcoin" request for its MomoPurchaseRequest owner. The time is stored on the owner first,
 * because the request_time parameter reads it back from there. The other parameters come from the
 * shared VegaSdkManager singleton, the stored access token and the device id. CardCoinParser
 * resolves the response type, and the owner's resultListener and callback receive the outcome.
 */
package vn.com.mimenix.clipvn.payment;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.list.ApiRequest;

class CardCoinListener implements OnTimeListener {
    /**
     * The request whose activity, listeners, signing helpers and signKey field this listener uses;
     * it is set once in the constructor.
     */
    final MomoPurchaseRequest owner;

    CardCoinListener(MomoPurchaseRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String timestamp) {
        // Stored before anything else is built, because request_time below reads owner.signKey
        // rather than the argument.
        owner.signKey = timestamp;
        ApiRequest request = new ApiRequest("card_addcoin", new CardCoinParser(this), owner.activity, owner.resultListener);
        NameValuePair clientId = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair timestampPair = NameValuePair.of("request_time", owner.signKey);
        // buildSign is called twice. With true, its result is sent as the data field. With false,
        // the result is passed through signPayload to form the sign field.
        NameValuePair payload = NameValuePair.of("data", owner.buildSign(true));
        NameValuePair signForCoin = NameValuePair.of("sign", owner.signPayload(owner.buildSign(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.activity));
        NameValuePair serverId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
        NameValuePair gameInfo = NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage);
        NameValuePair roleIdPair = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair roleNamePair = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair partnerPair = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refCode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair deviceIdPair = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(owner.activity));
        NameValuePair appIdPair = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
        NameValuePair merchantIdPair = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // Caching is turned off and the retry limit is set to 1 before the parameters are
        // attached.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        // buildParams receives the pairs in this listed order, which differs from the order they
        // were built in above.
        request.setParams(RequestManager.buildParams(clientId, timestampPair, payload, signForCoin, accessToken, partnerPair, refCode, deviceIdPair, gameInfo, merchantIdPair, serverId, roleIdPair, roleNamePair, appIdPair));
        request.execute(owner.callback);
    }
}
