/*
 * Loads the billing history page described by offset and limit. The constructor points the shared
 * ApplicationBase.baseUrl at the billing URL and keeps the caller's callback. loadHistory asks for
 * the server time. HistoryRequestListener stores that time in requestTime, then calls buildData
 * and sign to build a getHistory request, whose reply goes to the kept callback.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * This class is used to load history by calling API
 */
public class HistoryLoader implements AccountRequest {

    NativeActivityBase activity;
    RequestManagerOwner requestOwner;
    String requestTime;
    String offset;
    String limit;
    ObjectCallback responseListener;
    private String amount;

    public HistoryLoader(final NativeActivityBase activity,
                         RequestManagerOwner requestOwner, ObjectCallback callback,
                         String amount, String offset, String limit) {
        // This is a static assignment, so it replaces a ZenID billing URL set earlier by
        // CoinPurchase for all later requests.
        ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.activity = activity;
        this.requestOwner = requestOwner;
        this.responseListener = callback;
        this.amount = amount;
        this.offset = offset;
        this.limit = limit;
    }

    public void loadHistory() {
        AppUrlHelper.requestTimestamp(this.activity,
                new HistoryRequestListener(this));
    }

    // Signed payload sent as the "data" parameter
    String buildData(boolean encodeUrl) {
        // Unlike CoinPurchase, the payload holds only client key, nonce and secret key; offset and
        // limit are sent as separate parameters and are not part of it.
        String data = VegaSdkManager.getInstance().clientKey +
                "|" + CryptoUtil.generateNonce() +
                "|" + VegaSdkManager.getInstance().secretKey ;



        if (encodeUrl) {
            return URLEncoder.encode(CryptoUtil.signData(VegaSdkManager
                    .getInstance().secretKey, data));
        } else
            return CryptoUtil.signData(VegaSdkManager.getInstance().secretKey,
                    data);
    }

    // Hash sent as the "sign" parameter
    String sign(String data) {
        // The hash input is client key | data | nonce | requestTime | secret key. A requestTime
        // not yet set appears as "null".
        String s = VegaSdkManager.getInstance().clientKey + "|" +
                data + "|" + CryptoUtil.generateNonce() +
                "|" + this.requestTime + "|"+
                VegaSdkManager.getInstance().secretKey;
        return CryptoUtil
                .hash(s);
    }
}
