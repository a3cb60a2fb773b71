/*
 * Builds and sends the ATM top-up call. The constructor writes the billing URL to the shared
 * ApplicationBase.baseUrl and stamps a local request time. send() then requests a server
 * timestamp, and AtmAddVxuTimeListener replaces requestTime before it builds the data and sign
 * from this object. buildData encrypts the client key, amount and client info, and buildSign
 * hashes that ciphertext together with userName and requestTime.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

/**
 * ATM top-up. send() reads only amount and userName, set through setOrderId and setProductCode
 * (the salt). The other fields are read only by the callback's -103 dialog and are not assigned in
 * this class.
 */
public class AtmAddVxuRequest implements AccountRequest {
    RequestManagerOwner requestContext;
    String amount;
    String userName;
    String productId;
    String productName;
    String price;
    String quantity;
    String extraValue;
    String extraKey;
    String title;
    /**
     * Built with this, so the callback reads the request's fields when the response arrives rather
     * than at construction.
     */
    ObjectCallback callback = new AtmAddVxuCallback(this);
    NativeActivityBase activity;
    String requestTime;

    public AtmAddVxuRequest(NativeActivityBase activity) {
        ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.activity = activity;
        // Initial value only; the time listener overwrites it with the server time before
        // buildSign reads it.
        requestTime = CryptoUtil.getRequestTime();
    }

    /**
     * Hashes clientKey|data|userName|clientInfo|requestTime|secretKey; the time listener passes
     * the raw ciphertext from buildData(false) as data.
     */
    final String buildSign(String data) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String userName = this.userName;
        String clientInfo = CryptoUtil.getClientInfo();
        String requestTime = this.requestTime;
        SdkConfig.getInstance();
        return CryptoUtil.hash(clientKey + "|" + data + "|" + userName + "|" + clientInfo + "|" + requestTime + "|"
                + SdkConfig.secretKey);
    }

    public void setOrderId(String amount) {
        this.amount = amount;
    }

    public void setProductCode(String userName) {
        this.userName = userName;
    }

    public void send() {
        // Sets the shared token type before the timestamp request starts the call chain.
        SdkConfig.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity, new AtmAddVxuTimeListener(this));
    }

    String buildData(boolean encode) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String amount = this.amount;
        String clientInfo = CryptoUtil.getClientInfo();
        SdkConfig.getInstance();
        String data = clientKey + "|" + amount + "|" + clientInfo + "|" + SdkConfig.secretKey;
        // With encode true the ciphertext is URL-encoded for the data parameter; with false the
        // raw ciphertext is returned for buildSign to cover.
        if (encode) {
            SdkConfig.getInstance();
            return URLEncoder.encode(CryptoUtil.encrypt(SdkConfig.secretKey, data));
        }
        SdkConfig.getInstance();
        return CryptoUtil.encrypt(SdkConfig.secretKey, data);
    }
}
