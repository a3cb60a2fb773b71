/*
 * Builds a recharge-confirm request. The constructor picks the ZENID or regular billing base URL,
 * and setters fill the transaction, product code, extra info, secret key and amount. start()
 * fetches a server timestamp and passes this object to a RechargeConfirmListener. buildSignedData
 * encrypts clientKey|transactionId|productCode|extraInfo|salt|secret, and sign hashes data
 * together with secretKey and callbackUrl. The default RechargeCallback later reads amount and
 * activity from this object.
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

public class MomoPaymentRequest implements AccountRequest {

    RequestManagerOwner listener;
    private String transactionId;
    /**
     * Not assigned in this class, though sign places it in the fifth hash slot.
     */
    String callbackUrl;
    private String productCode;
    private String extraInfo;
    private String secretKey;
    /**
     * RechargeCallback adds this to the account's total pay. On ZENID it also converts it by
     * coinRate into balance.
     */
    int amount;
    /**
     * Default result handler; it holds this request so it can reach activity and amount.
     */
    ObjectCallback callback = new RechargeCallback(this);
    NativeActivityBase activity;

    public MomoPaymentRequest(NativeActivityBase activity) {

        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        }else ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

        this.activity = activity;
    }

    /**
     * The hash input is clientKey|data|secretKey field|salt|callbackUrl|SDK secret. Any unset
     * field appears as "null".
     */
    final String sign(String data) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String productCode = secretKey;
        String timestamp = CryptoUtil.getSignSalt();
        String accessToken = callbackUrl;
        String apiSecret = VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(clientKey   + "|" +
                data   + "|" +
                productCode   + "|" +
                timestamp   + "|" +
                accessToken   + "|" + apiSecret);
    }



    public void setProductCode(String s) {
        productCode = s;
    }

    public void setExtraInfo(String s) {
        extraInfo = s;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setTransactionId(String transId) {
        transactionId = transId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Unlike the card request, this does not touch refreshTokenType before requesting the
     * timestamp.
     */
    public void start() {
        AppUrlHelper.requestTimestamp(activity, new RechargeConfirmListener(this));
    }

    String buildSignedData(boolean isEncoded) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String partnerCode = transactionId;
        String accessToken = productCode;
        String timestamp = extraInfo;
        // A salt from CryptoUtil sits just before the secret in the plaintext.
        String nonce = CryptoUtil.getSignSalt();
        String apiSecret = VegaSdkManager.getInstance().secretKey;

        String strData = clientKey   + "|" +
                partnerCode   + "|" +
                accessToken   + "|" +
                timestamp   + "|" + nonce + "|" + apiSecret;
        // Encrypts with the SDK secretKey. The URL-encoded form goes into a request parameter.
        if (isEncoded) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strData));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strData);
        }
    }

}
