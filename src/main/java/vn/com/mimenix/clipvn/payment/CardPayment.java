/*
 * Drives a card recharge. The caller fills the order fields through the setters and then calls
 * startPayment, which requests a server timestamp. CardConfirmTimeListener then uses this object's
 * builders to encrypt, sign and send the confirm request, and the reply goes to
 * CardPaymentConfirmCallback. Constructing an instance replaces the static ApplicationBase.baseUrl
 * with the billing URL. The setters must run before startPayment, because the data and sign
 * strings read these fields only when the timestamp arrives.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CardPayment implements AccountRequest {

    /**
     * The activity used for progress, error display and navigation; it is also passed to the
     * timestamp helper and to the request.
     */
    NativeActivityBase activity;
    RequestManagerOwner requestInfo;
    private String clientToken;
    private String orderId;
    private String requestTime;
    private String serverId;
    /**
     * Starts as the device ID and then holds the server timestamp. It is read both by
     * buildSignedPayload and for the request_time parameter.
     */
    String deviceId;
    /**
     * Amount that CardPaymentConfirmCallback adds to the account's mTotal_Pay on success.
     */
    int amount;
    /**
     * Created together with the instance, so every confirm request sent for this payment reports
     * to the same callback object.
     */
    ObjectCallback callback = new CardPaymentConfirmCallback(this);

    /**
     * The signature input is clientKey|data|serverId|nonce|deviceId|secretKey. When the request is
     * sent, deviceId holds the server timestamp written by CardConfirmTimeListener.
     */
    final String buildSignedPayload(String data) {
        String dataSign = VegaSdkManager.getInstance().clientKey
                + "|" + data
                + "|" + serverId
                + "|" + CryptoUtil.generateNonce()
                + "|" + deviceId
                + "|" + VegaSdkManager.getInstance().secretKey;

        return CryptoUtil.sign(dataSign);
    }

    public CardPayment(
            NativeActivityBase activity) {
        ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.activity = activity;
        // This value is overwritten by the timestamp in CardConfirmTimeListener.onResult.
        deviceId = CryptoUtil.getDeviceId();
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void startPayment() {
        VegaSdkManager.getInstance().refreshTokenType
                = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        // The confirm request is sent from CardConfirmTimeListener once the timestamp arrives.
        AppUrlHelper.requestTimestamp(
                activity,
                new CardConfirmTimeListener(this));
    }

    /**
     * Joins clientKey|orderId|requestTime|clientToken|nonce|secretKey and encrypts the result with
     * the secret key. A null field is joined as the text "null". With needEncoded true the cipher
     * text is URL-encoded for the form parameter; with false it is returned raw as signing input.
     */
    String buildDataParam(boolean needEncoded) {
        String dataParam = VegaSdkManager.getInstance().clientKey
                + "|" + orderId
                + "|" + requestTime
                + "|" + clientToken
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
}
