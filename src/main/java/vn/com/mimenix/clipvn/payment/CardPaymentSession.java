/*
 * Holds the state for a signed account request built on AccountRequest. The constructor points the
 * static ApplicationBase.baseUrl at the billing host for the current platform, and startRequest
 * fetches a server timestamp that MomoSessionInitListener receives. buildSign produces the signed
 * payload from roleInfo, and buildSignature wraps a data string with salt and orderId. Set
 * roleInfo and salt before startRequest: a null field joins into the string as "null".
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

public class CardPaymentSession implements AccountRequest {
    NativeActivityBase activity;

    RequestManagerOwner callback;
    String orderId;

    private String roleInfo;
    private String salt;

    ObjectCallback requestHandler;

    public CardPaymentSession(NativeActivityBase baseActivity) {
        // baseUrl is static, so constructing a session switches the base address for every later
        // request in the process.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = baseActivity;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setRequestHandler(ObjectCallback jsonCallback) {
        this.requestHandler = jsonCallback;
    }

    public void startRequest() {
        AppUrlHelper.requestTimestamp(this.activity, new MomoSessionInitListener(this));
    }

    /**
     * Joins clientKey, data, salt, a nonce, orderId and secretKey with "|" and encrypts the
     * result. The data argument is expected to be the unencoded output of buildSign(false).
     */
    final String buildSignature(String data) {
        return CryptoUtil.encrypt(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + this.salt + "|" + CryptoUtil.getNonce() + "|" + this.orderId + "|" + VegaSdkManager.getInstance().secretKey);
    }

    /**
     * With urlEncode true the value is for a form field. With false it is the raw form for feeding
     * into buildSignature.
     */
    String buildSign(boolean urlEncode) {
        String payload = VegaSdkManager.getInstance().clientKey + "|" + this.roleInfo + "|" + VegaSdkManager.getInstance().password + "|" + CryptoUtil.getNonce() + "|" + VegaSdkManager.getInstance().secretKey;
        if (!urlEncode) {
            return CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
        }
        // The single-argument URLEncoder.encode uses the platform's default charset.
        return URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload));
    }
}
