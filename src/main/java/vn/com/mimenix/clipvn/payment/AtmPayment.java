/*
 * Holds the fields of one ATM payment and builds the encrypted data and signature for its request.
 * The constructor points the shared ApplicationBase.baseUrl at a billing endpoint. startPayment
 * then sets the refresh-token type and asks for a server timestamp, after which
 * AtmAddPackageListener carries on. The outcome arrives at the AtmCallback held in callback.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.SdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class AtmPayment implements AccountRequest {
    String amount;
    String appSignKey;
    NativeActivityBase activity;
    /**
     * Created in the field initializer with this, so the callback and the payment refer to each
     * other for the object's whole life.
     */
    ObjectCallback callback = new AtmCallback(this);
    String merchantId;
    String notifyUrl;
    String orderInfo;
    String productCode;
    RequestManagerOwner requester;
    String returnUrl;
    String token;

    public AtmPayment(NativeActivityBase requestClient, RequestManagerOwner requestManagerOwner, String merchantId, String orderInfo, String productCode, String amount, String returnUrl, String notifyUrl, String appSignKey) {
        // ApplicationBase.baseUrl is static, so this choice holds for every later request until
        // something else sets it. ZenID accounts get the Zen billing URL and all others get the
        // default billing URL.
        if (SdkManager.getInstance().platform == SdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = requestClient;

        this.requester = requestManagerOwner;
        this.merchantId = merchantId;
        this.orderInfo = orderInfo;
        this.amount = amount;
        this.productCode = productCode;
        this.returnUrl = returnUrl;
        this.notifyUrl = notifyUrl;
        this.appSignKey = appSignKey;
    }

    public void startPayment() {
        // The refresh-token type is stored on the singleton before the timestamp request, so any
        // token refresh during this flow sees it.
        SdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(this.activity, new AtmAddPackageListener(this));
    }

    // Joins the payment fields with '|' and encrypts them with the secret key
    String buildRequestData(boolean encode) {
        SdkManager.getInstance();
        // The fields are joined by '|' in this order: client key, merchant id, order info, product
        // code, amount, return URL, amount, a nonce, then the secret key.
        StringBuilder builder = new StringBuilder(SdkManager.clientKey).append("|").append(this.merchantId).append("|").append(this.orderInfo).append("|").append(this.productCode).append("|").append(this.amount).append("|").append(this.returnUrl).append("|").append(this.amount).append("|").append(CryptoUtil.generateNonce()).append("|");
        SdkManager.getInstance();
        String payload = builder.append(SdkManager.secretKey).toString();
        // With encode true, the ciphertext is URL-encoded for use as a form parameter. With false,
        // the raw ciphertext is returned.
        if (encode) {
            SdkManager.getInstance();
            return URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, payload));
        }
        SdkManager.getInstance();
        return CryptoUtil.encrypt(SdkManager.secretKey, payload);
    }

    String buildSignature(String data) {
        SdkManager.getInstance();
        // The signed string is the client key, data, app sign key, a nonce, token and secret key
        // joined by '|'. token is read as it stands at call time.
        StringBuilder builder = new StringBuilder(SdkManager.clientKey).append("|").append(data).append("|").append(this.appSignKey).append("|").append(CryptoUtil.generateNonce()).append("|").append(this.token).append("|");
        SdkManager.getInstance();
        return CryptoUtil.sign(builder.append(SdkManager.secretKey).toString());
    }

}
