package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.billing.BillingAction;
import vn.com.mimenix.clipvn.home.Constants;
import vn.com.mimenix.clipvn.util.CommonUtil;
import vn.com.mimenix.clipvn.util.ServerUtil;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.ApiCallback;
import vn.com.mimenix.projectbase.http.request.RequestContext;

/**
 * Fetches recharge type packages. The caller supplies the callback through setCallback.
 */
public class RechargeTypePackageRequest implements BillingAction {
    String requestTime;
    ApiCallback callback;
    NativeActivityBase activity;
    RequestContext requestContext;

    public RechargeTypePackageRequest(NativeActivityBase activity, RequestContext requestContext) {
        // Sets the process-wide apiHost, so every later request uses it until another constructor
        // changes it. ZENID logins use the ZenID host.
        if (SdkConfig.getInstance().loginType == Constants.AccountType.ZENID) {
            ApplicationBase.apiHost = ServerUtil.getZenIdHost();
        } else {
            ApplicationBase.apiHost = ServerUtil.getDefaultHost();
        }
        this.activity = activity;
        this.requestContext = requestContext;
    }

    /**
     * There is no default callback, so call this before execute().
     */
    public void setCallback(ApiCallback callback) {
        this.callback = callback;
    }

    public void execute() {
        ServerUtil.requestServerTime(activity, new RechargeTypePackageTimeListener(this));
    }

    /**
     * Encrypts "clientKey|clientInfo|secretKey" with secretKey. encode=true URL-encodes the
     * ciphertext for the form field; encode=false gives the raw form that is signed.
     */
    String buildData(boolean encode) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String clientInfo = CommonUtil.getClientInfo();
        SdkConfig.getInstance();
        String data = clientKey + "|" + clientInfo + "|" + SdkConfig.secretKey;
        if (encode) {
            SdkConfig.getInstance();
            return URLEncoder.encode(CommonUtil.encrypt(SdkConfig.secretKey, data));
        }
        SdkConfig.getInstance();
        return CommonUtil.encrypt(SdkConfig.secretKey, data);
    }

    /**
     * Hashes clientKey|data|clientInfo|requestTime|secretKey. If requestTime is still unset, the
     * literal "null" is hashed.
     */
    String buildSign(String data) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String clientInfo = CommonUtil.getClientInfo();
        String requestTime = this.requestTime;
        SdkConfig.getInstance();
        return CommonUtil.hash(clientKey + "|" + data + "|" + clientInfo + "|" + requestTime + "|"
                + SdkConfig.secretKey);
    }
}
