/*
 * Requests the list of recharge type packages. The constructor writes the Zen billing URL to the
 * shared ApplicationBase.baseUrl when the configured platform is ZENID, and the standard billing
 * URL otherwise. execute() fetches a server timestamp and hands off to
 * RechargeTypePackageTimeListener, which fills requestTime and builds the parameters from
 * buildData and buildSign. setCallback must be called before execute, because the listener passes
 * the callback field to the API request.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class RechargeTypePackageRequest implements AccountRequest {
    String requestTime;
    /**
     * No default value, unlike the other request classes; it stays null until setCallback assigns
     * it.
     */
    ObjectCallback callback;
    NativeActivityBase activity;
    RequestManagerOwner requestContext;

    public RechargeTypePackageRequest(NativeActivityBase activity, RequestManagerOwner requestContext) {
        if (SdkConfig.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
        this.requestContext = requestContext;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        AppUrlHelper.requestTimestamp(activity, new RechargeTypePackageTimeListener(this));
    }

    String buildData(boolean encode) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String clientInfo = CryptoUtil.getClientInfo();
        SdkConfig.getInstance();
        // The plaintext holds no user or amount data, only clientKey|clientInfo|secretKey, before
        // it is encrypted with secretKey.
        String data = clientKey + "|" + clientInfo + "|" + SdkConfig.secretKey;
        if (encode) {
            SdkConfig.getInstance();
            return URLEncoder.encode(CryptoUtil.encrypt(SdkConfig.secretKey, data));
        }
        SdkConfig.getInstance();
        return CryptoUtil.encrypt(SdkConfig.secretKey, data);
    }

    String buildSign(String data) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String clientInfo = CryptoUtil.getClientInfo();
        String requestTime = this.requestTime;
        SdkConfig.getInstance();
        // Hashes clientKey|data|clientInfo|requestTime|secretKey, with no userName segment, unlike
        // the ATM and wallet signs.
        return CryptoUtil.hash(clientKey + "|" + data + "|" + clientInfo + "|" + requestTime + "|"
                + SdkConfig.secretKey);
    }
}
