/*
 * Collects product and merchant details for a package purchase and starts it by requesting a
 * server timestamp, which MomoPackageListener handles. The constructor sets the static
 * ApplicationBase.baseUrl to the ZENID or general billing URL. The setters must run before
 * requestPackage, because the listener and the signing helpers read productCode, merchantKey,
 * productName and callback. productId is filled in by the listener with the server time, not by a
 * setter.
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

public class MomoPackageRequest implements AccountRequest {
    NativeActivityBase activity;
    RequestManagerOwner responseListener;
    ObjectCallback callback;
    /**
     * Holds the server time written by MomoPackageListener, not a product identifier. It is the
     * fifth element of the sign hash.
     */
    String productId;
    String productCode;
    private String merchantKey;
    private String productName;

    public MomoPackageRequest(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
    }

    /**
     * Joins clientKey, payload, merchantKey, a nonce, productId and secretKey with "|", then
     * hashes the result; productId must already hold the server time.
     */
    final String signForPackage(String payload) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + payload + "|" + merchantKey + "|" + CryptoUtil.generateNonce() + "|" + productId + "|" + VegaSdkManager.getInstance().secretKey);
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void requestPackage() {
        AppUrlHelper.requestTimestamp(activity, new MomoPackageListener(this));
    }

    // Signed payload; URL-encoded when sent as the "data" field.
    String buildEncodedData(boolean encoding) {
        // productName appears twice in a row, after the manager's device name, country code and
        // language. A null productName is joined as "null" both times.
        String payload = VegaSdkManager.getInstance().clientKey + "|" + VegaSdkManager.getInstance().deviceName + "|" + VegaSdkManager.getInstance().countryCode + "|" + VegaSdkManager.getInstance().language + "|" + productName + "|" + productName + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return encoding ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
    }
}
