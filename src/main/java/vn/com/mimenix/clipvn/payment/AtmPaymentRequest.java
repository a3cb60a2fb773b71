/*
 * Holds the state of one ATM top-up: the amount, access token, transaction id, the activity used
 * for progress and errors, and an AtmAddCoinCallback bound to this object. Creating it points the
 * shared ApplicationBase.baseUrl at the billing host for the current platform. startPayment
 * requests a timestamp and hands this object to an AtmCoinResultListener to continue the flow.
 * buildData and buildSign each produce a signed value from pipe-joined fields, with a fresh nonce
 * on every call.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class AtmPaymentRequest implements AccountRequest {
    String amount;
    NativeActivityBase activity;
    /**
     * The callback is created with this object, so it reads the amount and activity set later.
     * setAmount must run before a successful result, which reads the amount.
     */
    ObjectCallback callback = new AtmAddCoinCallback(this);
    RequestManagerOwner requestOwner;
    private String accessToken;
    String transactionId;

    public AtmPaymentRequest(NativeActivityBase activity) {
        // This writes a global, so the new base URL applies to every later request that uses
        // ApplicationBase.baseUrl, not only this one.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }

        this.activity = activity;
    }

    /**
     * Example: client key K, data D, token T, nonce N, transaction X and secret S are joined as
     * "K|D|T|N|X|S" before CryptoUtil.encrypt. A null token or transaction id is appended as the
     * text "null".
     */
    final String buildSign(String data) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String accessToken = this.accessToken;
        String nonce = CryptoUtil.generateNonce();
        String transactionId = this.transactionId;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        StringBuilder builder = new StringBuilder();
        return CryptoUtil.encrypt(builder.append(clientKey).append("|").append(data).append("|").append(accessToken).append("|").append(nonce).append("|").append(transactionId).append("|").append(secretKey).toString());
    }

    /**
     * Static entry point that lets other classes in the package reach the private buildData.
     */
    static String buildRequestData(AtmPaymentRequest request, boolean encode) {
        return request.buildData(encode);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void startPayment() {
        // The refresh-token type is set on the shared manager before the timestamp lookup starts,
        // so it is already in place when the listener runs.
        VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(this.activity, new AtmCoinResultListener(this));
    }

    private String buildData(boolean encode) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String amount = this.amount;
        String password = VegaSdkManager.getInstance().password;
        String nonce = CryptoUtil.generateNonce();
        String secretKey = VegaSdkManager.getInstance().secretKey;
        StringBuilder builder = new StringBuilder();
        // The plain form is "clientKey|amount|password|nonce|secretKey", so an amount of "50000"
        // sits in the second slot.
        builder = builder.append(clientKey).append("|").append(amount).append("|").append(password).append("|").append(nonce).append("|").append(secretKey);
        // Both branches sign the same string with the secret key, and encode only adds URL
        // encoding for use as a form field. The one-argument URLEncoder.encode uses the platform
        // default charset.
        if (encode) {
            return URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, builder.toString()));
        } else {
            return CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, builder.toString());
        }
    }
}
