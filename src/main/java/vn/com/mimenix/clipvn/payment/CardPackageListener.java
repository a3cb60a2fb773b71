/*
 * Turns a fetched server time into a signed "card_addpackage" request for its CardPaymentRequest
 * owner. The time is written to owner.nonce, which then feeds request_time. The data and sign
 * fields come from the owner's buildSignedData and buildSign. The parameter set depends on the
 * account platform held by the VegaSdkManager singleton: non-VEGAID accounts add ServerId, AppId
 * and ext_game, while VEGAID accounts leave those out and send mode=client instead. Both branches
 * disable caching and set the retry limit to 1 before the request executes.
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

class CardPackageListener implements OnTimeListener {
    final CardPaymentRequest owner;

    CardPackageListener(CardPaymentRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String serverTime) {
        // This must come before the request_time pair, which reads owner.nonce rather than the
        // argument.
        owner.nonce = serverTime;
        ApiRequest request = new ApiRequest("card_addpackage", new CardPackageParser(this), owner.activity, owner.listener);
        NameValuePair clientId = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair timestamp = NameValuePair.of("request_time", owner.nonce);
        NameValuePair payload = NameValuePair.of("data", owner.buildSignedData(true));
        // The unencoded signed data (false) is the input to buildSign, while the URL-encoded form
        // (true) goes out as data.
        NameValuePair signPackage = NameValuePair.of("sign", owner.buildSign(owner.buildSignedData(false)));
        NameValuePair accessToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(owner.activity));
        NameValuePair userName = NameValuePair.of("roleId", VegaSdkManager.getInstance().phoneNumber);
        NameValuePair nickname = NameValuePair.of("roleName", VegaSdkManager.getInstance().email);
        NameValuePair partnerID = NameValuePair.of("PartnerId", VegaSdkManager.getInstance().appKey);
        NameValuePair refCode = NameValuePair.of("Refcode", VegaSdkManager.getInstance().callbackUrl);
        NameValuePair deviceID = NameValuePair.of("DeviceId", CryptoUtil.getDeviceId(owner.activity));
        // Only sent in the VEGAID branch.
        NameValuePair mode = NameValuePair.of("mode", "client");
        // Only sent outside the VEGAID branch.
        NameValuePair gameExtra = NameValuePair.of("ext_game", VegaSdkManager.getInstance().errorMessage);
        NameValuePair merchantID = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        // For example, a ZENID account is not VEGAID, so the 14-parameter list below is sent; a
        // VEGAID account gets the 12-parameter list in the else branch.
        if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAID) {
            NameValuePair serverId = NameValuePair.of("ServerId", VegaSdkManager.getInstance().lastUserId);
            NameValuePair appID = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
            request.setCacheEnabled(false);
            request.setMaxRetries(1);
            request.setParams(RequestManager.buildParams(clientId, timestamp, gameExtra, payload, signPackage, accessToken, partnerID, refCode, deviceID, merchantID, serverId, userName, nickname, appID));
        } else {
            request.setCacheEnabled(false);
            request.setMaxRetries(1);
            request.setParams(RequestManager.buildParams(clientId, timestamp, payload, signPackage, accessToken, partnerID, refCode, deviceID, merchantID, mode, userName, nickname));
        }
        // Runs after either branch with the owner's callback: CardAddPackageCallback unless
        // setCallback replaced it.
        request.execute(owner.callback);
    }
}
