/*
 * Builds and sends the signed addcard request. Callers fill in the card number, date, place,
 * action and request time through setters, then call sendAddCard. The card values are joined with
 * the client key, device id and secret key into a pipe-separated string. That string is encrypted
 * with the secret key and sent as data, and the sign value hashes the unencoded ciphertext
 * together with the request time and the keys. AddCardCallback reads the card values, the action
 * and the activity back from this object when the reply arrives.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class AddCardRequester implements AccountRequest, Marker {
    private RequestManagerOwner signer;
    String identityCard;
    String identityCardDate;
    String identityCardLoc;
    String action;
    private String requestTime;
    private ObjectCallback callback = new AddCardCallback(this);
    NativeActivityBase activity;

    /**
     * This writes the global ApplicationBase.baseUrl as a side effect. Every request built
     * afterwards goes to the ZenID host when the platform is ZENID, and to the VegaID host
     * otherwise.
     */
    public AddCardRequester(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    /**
     * The hashed string is clientKey|data|requestTime|deviceId|secretKey. If requestTime is not
     * set before sending, the literal text null is hashed and the request_time parameter is null.
     */
    private String sign(String data) {
        String secret = VegaSdkManager.getInstance().clientKey + "|" + data + "|" +
                requestTime + "|" + CryptoUtil.getDeviceId() + "|" + VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.hash(secret);
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdentityCardDate(String identityCardDate) {
        this.identityCardDate = identityCardDate;
    }

    public void setIdentityCardLoc(String identityCardLoc) {
        this.identityCardLoc = identityCardLoc;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
    /**
     * buildData runs twice. The URL-encoded ciphertext goes into the data parameter, and the raw
     * ciphertext is what gets signed. The request also turns caching off and sets the retry limit
     * to 1.
     */
    public void sendAddCard() {
        ApiRequest request = new ApiRequest("addcard",
                new ResponseClassResolver(this), activity, signer);
        NameValuePair pairClient = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair pairTime = NameValuePair.of("request_time", requestTime);
        NameValuePair pairData = NameValuePair.of("data", buildData(true));
        NameValuePair pairSign = NameValuePair.of("sign", sign(buildData(false)));
        NameValuePair pairToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair pairMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair pairMode = NameValuePair.of("mode", "client");
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(pairClient, pairMerchantId, pairTime, pairMode, pairData, pairSign, pairToken));
        request.execute(callback);
    }

    /**
     * For example, card 123, date D and place P give clientKey|123|D|P|deviceId|secretKey before
     * encryption. Unset fields appear as null. isEncodeURL only decides whether the ciphertext is
     * URL-encoded for the form field.
     */
    private String buildData(boolean isEncodeURL) {
        String data = VegaSdkManager.getInstance().clientKey + "|" +
                this.identityCard + "|" +
                this.identityCardDate + "|" + this.identityCardLoc + "|" +
                CryptoUtil.getDeviceId()
                + "|" + VegaSdkManager.getInstance().secretKey;
        if (isEncodeURL) {
            return URLEncoder
                    .encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data));
        }
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data);
    }

}
