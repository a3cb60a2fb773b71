/*
 * Builds a mobile recharge-init request. The constructor sets the ZENID or regular billing base
 * URL and stores the phone and a caller-supplied callback. send() fetches a server timestamp and
 * passes this object to a RechargeInitListener, which sets requestTime and then calls
 * buildSignedData and sign. The encrypted data covers clientKey, phone and the SDK password. The
 * hash covers that data, orderInfo, a salt and requestTime.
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
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RechargeMobileRequest implements AccountRequest{

    /**
     * Set only through setOrderInfo. If it is left unset, sign hashes the text "null" in its third
     * slot.
     */
    private String orderInfo;
    /**
     * Filled in by RechargeInitListener with the server timestamp before sign is called.
     */
    String requestTime;
    NativeActivityBase activity;
    RequestManagerOwner listener;
    private String phone;
    /**
     * There is no default handler here. Whatever is passed in goes straight to ApiRequest.execute.
     */
    ObjectCallback callback;
    
    public RechargeMobileRequest(NativeActivityBase activity, RequestManagerOwner listener, String phone, ObjectCallback callback) {

        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        }else ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

        this.activity = activity;
        this.listener = listener;
        this.phone = phone;
        this.callback = callback;
    }

    /**
     * The hash input is clientKey|data|orderInfo|salt|requestTime|SDK secret.
     */
    final String sign(String data) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String secretKey = orderInfo;
        String timestamp = CryptoUtil.getSignSalt();
        String accessToken = requestTime;
        String hashKey = VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(clientKey   + "|" +
                data   + "|" +
                secretKey   + "|" +
                timestamp   + "|" +
                accessToken   + "|" + hashKey);
    }

    
    public void setOrderInfo(String unicodeText) {
        orderInfo = unicodeText;
    }

    public void send() {
        AppUrlHelper.requestTimestamp(activity, new RechargeInitListener(this));
    }

    /**
     * The plaintext is clientKey|phone|SDK password|salt|SDK secret, encrypted with the SDK
     * secretKey.
     */
    String buildSignedData(boolean isEncoded) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String partnerCode = phone;
        String accessToken = VegaSdkManager.getInstance().password;
        String nonce = CryptoUtil.getSignSalt();
        String hashKey = VegaSdkManager.getInstance().secretKey;

        String strData = clientKey + "|" + partnerCode   + "|" +
                accessToken   + "|" + nonce + "|" +
                hashKey;

        if (isEncoded) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strData));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strData);
        }
    }
}
