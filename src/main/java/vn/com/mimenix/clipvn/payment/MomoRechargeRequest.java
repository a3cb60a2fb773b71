/*
 * Builds signed data for a recharge request. The constructor points the global base URL at the
 * billing host, and the setters supply the order id, transaction reference and callback. start
 * then fetches a server timestamp, which MomoPurchaseInitListener uses to send the request.
 * buildSign encrypts clientKey|orderId|nonce|secretKey, and signRequest hashes that data together
 * with the transaction reference and request time.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class MomoRechargeRequest implements AccountRequest {
    ObjectCallback callback;
    RequestManagerOwner resultListener;
    NativeActivityBase activity;

    private String orderId, transactionRef;
    String requestTime;


    public MomoRechargeRequest(NativeActivityBase activity) {

        // Unlike MomoPurchaseRequest, this always uses the plain billing URL whatever the
        // platform, and it overwrites the global value for later requests.
        ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.activity = activity;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setCallback(ObjectCallback callback) {
        this.callback = callback;

    }

    /**
     * setOrderId, setTransactionRef and setCallback must run first, because the listener reads
     * those fields once the timestamp arrives.
     */
    public void start() {
        AppUrlHelper.requestTimestamp(this.activity, new MomoPurchaseInitListener(this));
    }

    String buildSign(boolean encode) {

        String clientKey = VegaSdkManager.getInstance().clientKey;
        String orderId = this.orderId;
        String nonce = CryptoUtil.getNonce();
        String secretKey = VegaSdkManager.getInstance().secretKey;
        // For example, orderId "O7" gives clientKey|O7|nonce|secretKey before encryption; an unset
        // orderId joins as "null".
        String rawSign = clientKey + "|" + orderId + "|" + nonce + "|" + secretKey;

        return encode
                ? URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, rawSign))
                : CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, rawSign);
    }

    /**
     * MomoPurchaseInitListener sets requestTime just before calling this; called earlier, the hash
     * would contain "null" in its place.
     */
    final String signRequest(String data) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String transactionRef = this.transactionRef;
        String nonce = CryptoUtil.getNonce();
        String requestTime = this.requestTime;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        // data is the unencoded output of buildSign, so the hash covers the encrypted text rather
        // than the raw order fields.
        String rawSign = clientKey + "|" + data + "|" + transactionRef + "|" + nonce + "|" + requestTime + "|" + secretKey;
        return CryptoUtil.hash(rawSign);
    }
}
