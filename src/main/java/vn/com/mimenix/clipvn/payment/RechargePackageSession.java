/*
 * Holds the order state for a recharge-package request. The constructor selects the billing base
 * URL for the platform and writes it to the static ApplicationBase.baseUrl. setOrderParams must
 * fill the order fields before startRequest, which fetches a server timestamp.
 * RechargePackageInitListener stores that timestamp in requestTime and calls buildSign and
 * buildRequestSign to form the "data" and "sign" parameters.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class RechargePackageSession implements AccountRequest {
    NativeActivityBase activity;

    RequestManagerOwner callback;
    private String orderRef;
    String quantity;

    private String accountId;
    private String packageId;
    private String productId;

    ObjectCallback requestHandler;
    /**
     * Set by RechargePackageInitListener and read by buildRequestSign.
     */
    String requestTime;

    public RechargePackageSession(NativeActivityBase baseActivity) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = baseActivity;
    }

    /**
     * Arguments map as follows: itemId becomes productId, moneyType becomes quantity, itemName
     * becomes packageId, and orderId becomes orderRef. quantity and accountId later enter
     * buildRequestSign.
     */
    public void setOrderParams(String str, String itemId, String moneyType, String itemName,  String orderId, String accountId) {
        this.quantity = moneyType;
        this.packageId = itemName;
        this.productId = itemId;
        this.orderRef = orderId;
        this.accountId = accountId;
    }

    public void setRequestHandler(ObjectCallback jsonCallback) {
        this.requestHandler = jsonCallback;
    }

    public void startRequest() {
        AppUrlHelper.requestTimestamp(this.activity, new RechargePackageInitListener(this));
    }

    /**
     * The payload joins clientKey, productId, deviceName, countryCode, language, packageId twice,
     * a nonce and secretKey with "|". It is then signed with secretKey, and URL-encoded when
     * urlEncode is true.
     */
    String buildSign(boolean urlEncode) {
        String payload = VegaSdkManager.getInstance().clientKey + "|" + this.productId + "|" + VegaSdkManager.getInstance().deviceName + "|" + VegaSdkManager.getInstance().countryCode + "|" + VegaSdkManager.getInstance().language + "|" + this.packageId + "|" + this.packageId + "|" + CryptoUtil.getNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        if (!urlEncode) {
            return CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
        }
        return URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload));
    }

    /**
     * Expects the raw buildSign(false) value as data, and depends on requestTime already being set
     * by the init listener.
     */
    String buildRequestSign(String data) {
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + this.accountId + "|" + this.quantity + "|" + CryptoUtil.getNonce() + "|" + this.requestTime + "|" + VegaSdkManager.getInstance().secretKey);
    }
}
