/*
 * Sets up an in-app package payment. The constructor picks the billing base URL by platform and
 * stores the order fields. startPayment then requests a server timestamp, which is handled by
 * VisaPackageCallback, and the two builders produce the encrypted data and the signature for that
 * request. Replies go to VisaPaymentCallback, which reads these same fields again when it needs to
 * start a token refresh.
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

public class CoinRechargePayment implements AccountRequest {

    NativeActivityBase activity;
    RequestManagerOwner payRequest;
    String orderInfo;
    String customerId;
    String productId;
    String amount;
    String roleId;
    String roleName;
    String partnerId;
    /**
     * One callback per payment, created with the instance, so every request for this payment
     * reports to the same object.
     */
    ObjectCallback callback = new VisaPaymentCallback(this);

    public CoinRechargePayment(NativeActivityBase activityObj,
                               RequestManagerOwner payRequestObj,
                               String orderInfo,
                               String customerId,
                               String productId,
                               String amount,
                               String roleId,
                               String roleName,
                               String partnerId) {
        // ZENID accounts use the Zen billing URL and every other platform uses the default billing
        // URL; either way the static ApplicationBase.baseUrl is replaced.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activityObj;
        this.payRequest = payRequestObj;
        this.orderInfo = orderInfo;
        this.customerId = customerId;
        this.productId = productId;
        this.amount = amount;
        this.roleId = roleId;
        this.roleName = roleName;
        this.partnerId = partnerId;
    }

    String unusedToken;

    public void startPayment() {
        VegaSdkManager.getInstance().refreshTokenType
                = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        // The refresh-token type is set on the shared manager before the timestamp request starts,
        // and the rest of the flow continues in VisaPackageCallback.
        AppUrlHelper.requestTimestamp(activity,
                new VisaPackageCallback(this));
    }

    /**
     * Joins the client key, the order fields in the order shown, a fresh nonce and the secret key
     * with "|", then encrypts the result with the secret key. Any change to the order changes the
     * cipher text. A null field is joined as "null". needEncoded true URL-encodes the result for
     * the data parameter.
     */
    String buildDataParam(boolean needEncoded) {
        String dataParam = VegaSdkManager.getInstance().clientKey
                + "|" + orderInfo
                + "|" + customerId
                + "|" + productId
                + "|" + amount
                + "|" + roleId
                + "|" + amount
                + "|" + CryptoUtil.generateNonce()
                + "|" + VegaSdkManager.getInstance().secretKey;
        if (needEncoded) {
            return URLEncoder.encode(CryptoUtil.encrypt(
                    VegaSdkManager.getInstance().secretKey, dataParam));
        } else {
            return CryptoUtil.encrypt(
                    VegaSdkManager.getInstance().secretKey, dataParam);
        }

    }

    /**
     * The signature input is clientKey|data|partnerId|nonce|unusedToken|secretKey, hashed by
     * CryptoUtil.sign. A null partnerId or unusedToken is joined as the text "null".
     */
    String buildSignatureParam(String data) {
        String sign = VegaSdkManager.getInstance().clientKey
                + "|" + data
                + "|" + partnerId
                + "|" + CryptoUtil.generateNonce()
                + "|" + unusedToken
                + "|" + VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.sign(sign);

    }

}
