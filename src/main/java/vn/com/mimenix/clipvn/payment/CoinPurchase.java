/*
 * Starts a coin purchase against the billing server and builds the signed values that
 * CoinPurchaseListener sends. The constructor points the shared ApplicationBase.baseUrl at the
 * ZenID billing URL or the ordinary billing URL, depending on the SDK platform. This affects every
 * later request that reads that base. startPurchase marks the refresh-token type and asks for the
 * server time. CoinPurchaseListener then stores that time in requestTime and calls buildData and
 * sign. Replies reach CoinPurchaseCallback, which reads activity and amount from this instance.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * This class is used to purchase coin
 */
public class CoinPurchase implements AccountRequest {

    NativeActivityBase activity;
    RequestManagerOwner requestOwner;
    /**
     * Set by CoinPurchaseListener when the server time arrives; sign concatenates it, so it holds
     * null until then.
     */
    String requestTime;
    /**
     * Passed as the ApiRequest's first argument by CoinPurchaseListener.
     */
    String action;
    String amount;
    /**
     * Bound to this instance so the callback can reach its activity and amount.
     */
    ObjectCallback responseListener = new CoinPurchaseCallback(this);
    private String productId;
    private String extraData;

    public CoinPurchase(final NativeActivityBase activity,
                        RequestManagerOwner requestOwner,
                        String action,
                        String amount,
                        String productId,
                        String extraData) {
        // baseUrl is static, so the last constructor to run decides which billing host later
        // requests use.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }

        this.activity = activity;
        this.requestOwner = requestOwner;
        this.action = action;
        this.amount = amount;
        this.productId = productId;
        this.extraData = extraData;
    }

    public void startPurchase() {
        VegaSdkManager.getInstance().refreshTokenType =
                TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(this.activity,
                new CoinPurchaseListener(this));
    }

    // Signed payload sent as the "data" parameter
    String buildData(boolean encodeUrl) {
        // The fields are joined with '|': client key, amount, product id, a nonce, then secret
        // key. For example, key K, amount 50000 and product P give "K|50000|P|<nonce>|<secret>",
        // which is then signed with the secret key.
        String data = VegaSdkManager.getInstance().clientKey +
                "|" + this.amount  + "|"+
                this.productId +
                "|" + CryptoUtil
                .generateNonce() + "|" + VegaSdkManager
                        .getInstance().secretKey;
        // With encodeUrl true, the signed string is URL-encoded using the one-argument
        // URLEncoder.encode, which uses the platform default charset.
        if (encodeUrl) {
            return URLEncoder.encode(CryptoUtil.signData(VegaSdkManager
                    .getInstance().secretKey, data));
        } else
            return CryptoUtil.signData(VegaSdkManager
                    .getInstance().secretKey, data);
    }

    // Hash sent as the "sign" parameter
    String sign(String data) {
        // The hash input joins client key, data, extraData, a nonce, requestTime and secret key
        // with '|'. A null extraData or requestTime appears as the text "null".
        String s = VegaSdkManager.getInstance().clientKey + "|" + data +
                "|" + this.extraData  +
                "|" + CryptoUtil.generateNonce() + "|" + this.requestTime + "|"
                + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil
                .hash(s);
    }
}
