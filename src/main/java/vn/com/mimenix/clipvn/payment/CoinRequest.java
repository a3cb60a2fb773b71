/*
 * Starts a coin purchase. The constructor captures the product, partner, player and extra data and
 * points the static ApplicationBase.baseUrl at the ZENID or general billing URL. requestCoin marks
 * the manager's refreshTokenType and asks AppUrlHelper for a server timestamp, which is handed to
 * ClientCoinPurchaseListener. The signing helpers build "|"-joined strings from these fields plus
 * VegaSdkManager keys. callback defaults to a TrackedCoinPurchaseCallback bound to this instance.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CoinRequest implements AccountRequest {
    NativeActivityBase activity;
    RequestManagerOwner responseListener;

    /**
     * Created with the instance and bound to it; this class has no setter that replaces it.
     */
    ObjectCallback callback = new TrackedCoinPurchaseCallback(this);
    private String extraData;
    String productId;
    String signature;
    String partnerId;

    private String playerId;

    public CoinRequest(NativeActivityBase activity, RequestManagerOwner responseListener, String productId, String partnerId, String playerId, String extraData) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
        this.responseListener = responseListener;
        this.productId = productId;
        this.partnerId = partnerId;
        this.playerId = playerId;
        this.extraData = extraData;
    }

    public void requestCoin() {
        // Recorded on the shared manager before the timestamp request starts.
        VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity, new ClientCoinPurchaseListener(this));
    }

    // Signed payload; URL-encoded when sent as the "data" field.
    String buildEncodedData(boolean encoding) {
        // Unlike CardRequest, this payload carries partnerId and playerId between clientKey and
        // the nonce.
        String payload = VegaSdkManager.getInstance().clientKey + "|" + partnerId + "|" + playerId + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return encoding ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
    }

    /**
     * Joins clientKey, signTime, extraData, a nonce, signature and secretKey with "|", then hashes
     * the result. A field still null is concatenated as "null".
     */
    String buildSignature(String signTime) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + signTime + "|" + extraData + "|" + CryptoUtil.generateNonce() + "|" + signature + "|" + VegaSdkManager.getInstance().secretKey);
    }
}
