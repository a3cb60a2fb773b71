/*
 * Holds the inputs for a card request and starts it by fetching a server timestamp through
 * AppUrlHelper, handing the result to a MomoPurchaseListener. Construction writes the static
 * ApplicationBase.baseUrl with the ZENID billing URL or the general billing URL. Because that
 * field is static, the choice is shared by everything that reads it afterwards. The signing
 * helpers combine the setter values with keys from VegaSdkManager.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CardRequest implements AccountRequest {
    ObjectCallback callback;
    NativeActivityBase activity;
    String partnerId;
    RequestManagerOwner responseListener;
    private String playerName;
    private String extraInfo;

    public CardRequest(NativeActivityBase activity) {
        // ZENID accounts use the Zen billing URL, and every other platform uses the general one.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
    }

    /**
     * Joins clientKey, the payload, extraInfo, a nonce, partnerId and secretKey with "|" and
     * hashes the result. A field that was never set is concatenated as the text "null".
     */
    final String signWithClientKey(String payload) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + payload + "|" + extraInfo + "|" + CryptoUtil.generateNonce() + "|" + partnerId + "|" + VegaSdkManager.getInstance().secretKey);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    /**
     * The signing helpers read playerName and extraInfo, so set them through the setters before
     * this call.
     */
    public void requestCard() {
        AppUrlHelper.requestTimestamp(activity, new MomoPurchaseListener(this));
    }

    // Signed payload; URL-encoded when sent as the "data" field.
    String buildEncodedData(boolean encoding) {
        // playerName and the manager's password sit between clientKey and the nonce. The same
        // string is signed with secretKey in both encoding modes.
        String payload = VegaSdkManager.getInstance().clientKey + "|" + playerName + "|" + VegaSdkManager.getInstance().password + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return encoding ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
    }
}
