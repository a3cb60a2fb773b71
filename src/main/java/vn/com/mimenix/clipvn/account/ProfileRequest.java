/*
 * Builds and sends the signed getprofile request used for auto-login, with ProfileLoginCallback
 * handling the reply. The constructor points the shared ApplicationBase.baseUrl at the ZENID or
 * VegaID host depending on the platform, which affects every later request, and reads the stored
 * login type. setRequestTime must be called before requestProfile because both request_time and
 * the sign use it. The data field and the sign come only from the client key, a sign key and the
 * secret key; the stored access token is the only account value sent.
 */
package vn.com.mimenix.clipvn.account;

import android.content.Context;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class ProfileRequest implements AccountRequest {

    Context context;
    String requestTime;

    private VegaIdSdkApi.LoginType loginType;
    private ObjectCallback callback = new ProfileLoginCallback(this);

    private RequestManagerOwner extraParams;

    public ProfileRequest(Context context, RequestManagerOwner extraParams) {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }

        this.context = context;
        // The stored login type is an ordinal into LoginType.values(); a stored value outside that
        // range throws ArrayIndexOutOfBoundsException here.
        loginType = VegaIdSdkApi.LoginType.values()[PrefsStore.getLoginType(context)];
        this.extraParams = extraParams;
    }

    private String signParams(String data) {
        String cSDK_ID = VegaSdkManager.getInstance().clientKey;
        String sKey = CryptoUtil.getSignKey();
        // Same layout as AuthorizeRequest.signData with this request's time in the date slot; if
        // setRequestTime was never called, string concatenation inserts the text null there.
        return CryptoUtil.hash(cSDK_ID + "|" + data + "|" + this.requestTime + "|" + sKey + "|" + VegaSdkManager.getInstance().secretKey);
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void requestProfile() {
        ApiRequest request = new ApiRequest("getprofile", new AccountClassResolver(this), context, extraParams);
        NameValuePair[] nameValuePairs = new NameValuePair[7];
        nameValuePairs[0] = NameValuePair.of("request_time", requestTime);
        nameValuePairs[1] = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        nameValuePairs[2] = NameValuePair.of("access_token", PrefsStore.getAccessToken(context));
        nameValuePairs[3] = NameValuePair.of("mode", "client");
        // data carries URL-encoded ciphertext, while the sign is computed over ciphertext that is
        // not URL-encoded.
        nameValuePairs[4] = NameValuePair.of("data", encodeParams(true));
        nameValuePairs[5] = NameValuePair.of("sign", signParams(encodeParams(false)));
        nameValuePairs[6] = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        request.setParams(RequestManager.buildParams(nameValuePairs));
        request.setMaxRetries(1);
        request.setCacheEnabled(false);
        request.execute(callback);
    }

    private String encodeParams(boolean isEncode) {
        String res = "";
        String cSDK_ID = VegaSdkManager.getInstance().clientKey;
        String sKey = CryptoUtil.getSignKey();
        // The plaintext holds no per-call data, only clientKey|signKey|secretKey; requestProfile
        // calls this twice, so data and sign come from separate encrypt calls over this same text.
        String src = cSDK_ID + "|" + sKey + "|" + VegaSdkManager.getInstance().secretKey;
        if (isEncode) {
            res = URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, src));
        } else {
            res = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, src);
        }
        return res;
    }

}
