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

/**
 * Card top-up. Set pin, serial, product name, price and callback, then call request().
 */
public class CardPaymentRequest implements AccountRequest {
    NativeActivityBase activity;
    RequestManagerOwner listener;
    String nonce;
    private String pinNumber;
    private String productName;
    private String productPrice;
    private String serialNumber;
    ObjectCallback callback;

    public CardPaymentRequest(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
    }

    /**
     * Uses the nonce field, which holds the server time, instead of generateNonce. So the same
     * data gives the same hash within one request. Pin and serial enter only this hash, not data.
     */
    final String buildSign(String data) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + pinNumber + "|" + serialNumber + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey);
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void request() {
        AppUrlHelper.requestTimestamp(activity, new CardPackageListener(this));
    }

    String buildSignedData(boolean encode) {
        // Each call draws a fresh nonce. An unset name or price is joined as "null".
        String payload = VegaSdkManager.getInstance().clientKey + "|" + productName + "|" + productPrice + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return encode ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
    }
}
