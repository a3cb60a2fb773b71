/*
 * Fetches the list of recharge types in one self-contained flow. The constructor switches the
 * shared billing base URL by platform, setCallback stores the handler, and execute asks
 * AppUrlHelper for a timestamp. The anonymous listener saves that value as requestTime and builds
 * the listrechargetype form from the encrypted payload, its signature, the stored access token and
 * the app and build fields of the SDK singleton. It then runs the request with the stored
 * callback, so setCallback has to be called before the timestamp comes back or the request runs
 * with a null callback.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RechargeTypeTask implements AccountRequest {

    ObjectCallback callback;
    NativeActivityBase activity;
    RequestManagerOwner session;

    public RechargeTypeTask(NativeActivityBase activity) {
        // Because baseUrl is static, the most recently constructed task decides which billing host
        // is in use.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        else
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        this.activity = activity;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    String requestTime;

    public void execute() {
        AppUrlHelper.requestTimestamp(activity, new OnTimeListener() {
            @Override
            public void onResult(String deviceKey) {

                // This must happen before sign is called further down, because sign reads the
                // requestTime field instead of taking the time as an argument.
                requestTime = deviceKey;

                // Inside the anonymous class, this refers to the OnTimeListener instance, not the
                // RechargeTypeTask, so that listener is what the resolver receives.
                ApiRequest request = new ApiRequest("listrechargetype",
                        new RechargeResponseClassResolver(this), activity, session);


                NameValuePair pairClientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);


                NameValuePair pairRequestTime = NameValuePair.of("request_time", requestTime);

                NameValuePair pairData = NameValuePair.of("data", buildData(true));

                NameValuePair pairMerchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);

                // Signed over buildData(false), the ciphertext before URL encoding; the data field
                // above sends the encoded form.
                NameValuePair pairSign = NameValuePair.of("sign", sign(buildData(false)));

                NameValuePair pairToken = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));

                NameValuePair pairApp = NameValuePair.of("AppId", VegaSdkManager.getInstance().appId);
                NameValuePair pairBuildNo = NameValuePair.of("Build_Number", VegaSdkManager.getInstance().buildNumber);
                NameValuePair pairBuildVs = NameValuePair.of("Build_Version", VegaSdkManager.getInstance().buildVersion);

                NameValuePair pairMode = NameValuePair.of("mode", "client");
                request.setCacheEnabled(false);
                request.setMaxRetries(1);
                request.setParams(RequestManager.buildParams(pairClientKey, pairMode,
                        pairMerchantId, pairApp, pairRequestTime, pairData, pairSign,
                        pairToken, pairBuildNo, pairBuildVs));

                request.execute(callback);

            }
        });

    }

    // Payload encrypted with the secret key; URL-encoded when sent as the "data" field
    private String buildData(boolean isEncode) {
        String ret = VegaSdkManager.getInstance().clientKey + "|" + CryptoUtil.getClientInfo() +
                "|" + VegaSdkManager.getInstance().secretKey;
        return isEncode ? URLEncoder.encode(CryptoUtil
                .encrypt(VegaSdkManager.getInstance().secretKey, ret)) : CryptoUtil
                .encrypt(VegaSdkManager.getInstance().secretKey, ret);
    }

    /**
     * The hash input is clientKey|data|clientInfo|requestTime|secretKey, the same layout
     * RechargeTypeSignedTask uses.
     */
    private String sign(String _data) {
        return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + _data + "|" + CryptoUtil.getClientInfo() + "|" + requestTime + "|"
                + VegaSdkManager.getInstance().secretKey);
    }
}
