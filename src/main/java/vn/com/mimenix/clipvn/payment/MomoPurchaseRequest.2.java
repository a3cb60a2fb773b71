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
 * Purchase call. request() goes through CardCoinListener, which sends card_addcoin.
 */
public class MomoPurchaseRequest implements AccountRequest {
    NativeActivityBase activity;
    ObjectCallback callback;
    private String iapType;
    private String productName;
    private String productPrice;
    RequestManagerOwner resultListener;
    String signKey;
    private String signature;

    /**
     * baseUrl is a shared static; the last request constructed decides the host.
     */
    public MomoPurchaseRequest(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
    }

    /**
     * iapType and a fresh nonce go into the hash. Unset fields appear as "null".
     */
    final String signPayload(String payload) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + payload + "|" + signature + "|" + CryptoUtil.generateNonce() + "|" + iapType + "|" + VegaSdkManager.getInstance().secretKey);
    }

    public void setIapType(String iapType) {
        this.iapType = iapType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void request() {
        AppUrlHelper.requestTimestamp(activity, new CardCoinListener(this));
    }

    String buildSign(boolean z) {
        // For example, productName "Gold" and productPrice "10000" give
        // clientKey|device|country|language|Gold|10000|nonce|secret before signing.
        String str = VegaSdkManager.getInstance().clientKey + "|" + VegaSdkManager.getInstance().deviceName + "|" + VegaSdkManager.getInstance().countryCode + "|" + VegaSdkManager.getInstance().language + "|" + productName + "|" + productPrice + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        return z ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, str)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, str);
    }
}
