/*
 * Starts a balance lookup. Creating it points ApplicationBase.baseUrl at the billing host for the
 * current platform, and startGetBalance requests a timestamp with a BalanceResultListener that
 * continues the call. The handler holds the activity taken from VegaSdkManager at creation, the
 * caller's balance listener and a GetBalanceCallback that reports through that listener. The
 * static helpers give other classes in the package access to the private data and signature
 * builders.
 */
package vn.com.mimenix.clipvn.payment;

import android.app.Activity;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.VegaIDGetBalanceListener;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class VegaIdBalanceHandler implements AccountRequest {
    /**
     * This field is package-visible and never set within this class. buildSign appends it as text,
     * so a null value becomes "null".
     */
    String accessToken;
    VegaIDGetBalanceListener balanceListener;
    ObjectCallback callback = new GetBalanceCallback(this);
    /**
     * The activity is captured when the object is created, so a later change to the manager's
     * activity does not affect this handler.
     */
    Activity activity = VegaSdkManager.getInstance().activity;
    RequestManagerOwner requestOwner;

    public VegaIdBalanceHandler() {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }

    }

    static String buildSignature(VegaIdBalanceHandler handler, String data) {
        return handler.buildSign(data);
    }

    static String buildRequestData(VegaIdBalanceHandler handler, boolean encode) {
        return handler.buildData(encode);
    }

    /**
     * Set this before startGetBalance, because GetBalanceCallback calls the listener without a
     * null check.
     */
    public void setBalanceListener(VegaIDGetBalanceListener balanceListener) {
        this.balanceListener = balanceListener;
    }

    public void startGetBalance() {
        AppUrlHelper.requestTimestamp(this.activity, new BalanceResultListener(this));
    }

    private String buildData(boolean encode) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String nonce = CryptoUtil.generateNonce();
        String secretKey = VegaSdkManager.getInstance().secretKey;
        StringBuilder builder = new StringBuilder();
        // The plain form is "clientKey|nonce|secretKey". With encode true, the signed result is
        // also URL-encoded for sending as a form field.
        builder = builder.append(clientKey).append("|").append(nonce).append("|").append(secretKey);
        if (encode) {
            return URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, builder.toString()));
        } else {
            return CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, builder.toString());
        }
    }

    /**
     * The field order differs from AtmPaymentRequest.buildSign: here it is
     * "clientKey|data|nonce|accessToken|secretKey", with the nonce before the token and no
     * transaction id.
     */
    private String buildSign(String data) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String nonce = CryptoUtil.generateNonce();
        String accessToken = this.accessToken;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        StringBuilder builder = new StringBuilder();
        return CryptoUtil.encrypt(builder.append(clientKey).append("|").append(data).append("|").append(nonce).append("|").append(accessToken).append("|").append(secretKey).toString());
    }
}
