/*
 * Holds the fields of one Vxu payment and builds its encrypted request data and signature. The
 * constructor sets the shared ApplicationBase.baseUrl according to the platform. startPayment sets
 * the refresh-token type and requests a server timestamp for VxuAddPackageListener. The outcome
 * reaches VxuCallback through callback, which reads activity, token and amount from this object.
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

public class VxuPayment implements AccountRequest {
    NativeActivityBase activity;
    /**
     * Built in the field initializer with this, so the callback and the payment refer to each
     * other for the object's life.
     */
    ObjectCallback callback = new VxuCallback(this);
    RequestManagerOwner requester;
    String amount;
    private String appSignKey;
    private String merchantId;
    private String notifyUrl;
    private String orderInfo;
    private String productCode;
    private String returnUrl;
    /**
     * Package-private so VxuCallback can pass it to SdkApi.logEvent. buildSignature also appends
     * it as it stands at call time.
     */
    String token;

    public VxuPayment(NativeActivityBase requestClient, RequestManagerOwner requestManagerOwner, String merchantId, String orderInfo, String productCode, String amount, String returnUrl, String notifyUrl, String appSignKey) {
        if (SdkManager.getInstance().platform == SdkApi.AccountType.ZENID) {
            // The same static base-URL switch as AtmPayment: ZenID accounts use the Zen billing
            // URL and all others use the default, and the choice holds for every later request.
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = requestClient;
        this.requester = requestManagerOwner;
        this.merchantId = merchantId;
        this.orderInfo = orderInfo;
        this.productCode = productCode;
        this.amount = amount;
        this.returnUrl = returnUrl;
        this.notifyUrl = notifyUrl;
        this.appSignKey = appSignKey;
    }

    public void startPayment() {
        // Stored on the singleton before the timestamp request. AtmPayment stores the same value,
        // so this field does not tell the two flows apart.
        SdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(this.activity, new VxuAddPackageListener(this));
    }

    // Joins the payment fields with '|' and encrypts them with the secret key
    String buildRequestData(boolean urlEncode) {
        SdkManager.getInstance();
        // The fields are joined by '|' in this order: client key, merchant id, order info, product
        // code, amount, return URL, amount, a nonce, then the secret key.
        StringBuilder builder = new StringBuilder(SdkManager.clientKey).append("|").append(this.merchantId).append("|").append(this.orderInfo).append("|").append(this.productCode).append("|").append(this.amount).append("|").append(this.returnUrl).append("|").append(this.amount).append("|").append(CryptoUtil.generateNonce()).append("|");
        SdkManager.getInstance();
        String requestData = builder.append(SdkManager.secretKey).toString();
        // true gives the URL-encoded ciphertext for a form parameter, and false gives the raw
        // ciphertext. Each call builds the payload again, including a new generateNonce call.
        if (urlEncode) {
            SdkManager.getInstance();
            requestData = URLEncoder.encode(CryptoUtil.encrypt(SdkManager.secretKey, requestData));
        } else {
            SdkManager.getInstance();
            requestData = CryptoUtil.encrypt(SdkManager.secretKey, requestData);
        }
        return requestData;
    }

    String buildSignature(String data) {
        SdkManager.getInstance();
        // The signed string is the client key, data, app sign key, a nonce, token and secret key
        // joined by '|'.
        StringBuilder builder = new StringBuilder(SdkManager.clientKey).append("|").append(data).append("|").append(this.appSignKey).append("|").append(CryptoUtil.generateNonce()).append("|").append(this.token).append("|");
        SdkManager.getInstance();
        return CryptoUtil.sign(builder.append(SdkManager.secretKey).toString());
    }
}
