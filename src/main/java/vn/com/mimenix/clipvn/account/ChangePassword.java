/*
 * Builds and sends the signed changepwd request. The constructor points the static
 * ApplicationBase.baseUrl at the Zen or Vega ID host according to the SDK platform. Passwords are
 * hashed as soon as they are set, so the fields and the encrypted payload carry only hashes.
 * changePassword encrypts clientKey|oldHash|newHash|timestamp|secretKey and signs a hash over that
 * ciphertext and the request time. It posts these together with the access token. The response is
 * resolved by a plain ResponseTypeResolver and delivered to the listener supplied through
 * setListener.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ResponseTypeResolver;

/**
 * Change password of user
 */
public class ChangePassword implements AccountRequest, Marker {
    private String oldPassword;
    private String newPassword;
    private String requestTime;
    private RequestManagerOwner requestParams;
    private NativeActivityBase activity;


    /**
     * Written only by setListener. If that is never called, changePassword passes null to execute.
     */
    private ObjectCallback listener;


    public ChangePassword(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform ==VegaIdSdkApi.AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }


    /**
     * Hash input is clientKey|ciphertext|requestTime|timestamp|secretKey, the same layout
     * ChangeMobile uses. The timestamp comes from its own currentTimestamp call.
     */
    private String buildSign(String dataWithoutSig) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = CryptoUtil.currentTimestamp();
        String secretKey = VegaSdkManager.getInstance().secretKey;

        String sig = clientKey + "|" + dataWithoutSig + "|" + requestTime + "|" + timeStamp + "|" + secretKey;
        return CryptoUtil.hash(sig);
    }

    /**
     * Stores CryptoUtil.hash of the argument, not the argument itself. A caller that passes an
     * already hashed value gets it hashed a second time.
     */
    public void setNewPassword(String newPassword) {

        this.newPassword = CryptoUtil.hash(newPassword);
    }

    public void setOldPassword(String oldPassword) {
        // The same rule applies to the old password: only its hash is kept.
        this.oldPassword = CryptoUtil.hash(oldPassword);
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }



    /**
     * Call this after both passwords, the request time and the listener are set. The seven fields
     * match ChangeMobile by name; only their order in buildParams differs.
     */
    public void changePassword() {
        ApiRequest request = new ApiRequest("changepwd", new ResponseTypeResolver(), activity,requestParams);
        NameValuePair client_key =
                NameValuePair.of("client_key",
                        VegaSdkManager.getInstance().clientKey);
        NameValuePair request_time =
                NameValuePair.of("request_time",
                        requestTime);
        // buildData(false) yields raw ciphertext to sign, and buildData(true) yields the
        // URL-encoded copy placed in the form.
        NameValuePair sign = NameValuePair.of("sign",
                buildSign(buildData(false)));
        NameValuePair data = NameValuePair.of("data",
                buildData(true));
        NameValuePair access_token = NameValuePair.of("access_token",
                PrefsStore.getAccessToken(activity));
        NameValuePair merchant = NameValuePair.of("MerchanrId",
                VegaSdkManager.getInstance().merchantId);
        NameValuePair mode = NameValuePair.of("mode" ,
                "client");

        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.setParams(RequestManager.buildParams(client_key,merchant,
                mode, request_time, sign, data, access_token));

        request.execute(listener);
    }


    /**
     * Encrypts clientKey|oldHash|newHash|timestamp|secretKey with the secret key. For example,
     * hashes H1 and H2 give K|H1|H2|T|S before encryption. A password field that was never set is
     * concatenated as null.
     */
    private String buildData(boolean isEncryp) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = CryptoUtil.currentTimestamp();
        String secretKey = VegaSdkManager.getInstance().secretKey;

        String sig = clientKey + "|" + oldPassword + "|" + newPassword + "|" + timeStamp + "|" + secretKey;
        if (isEncryp) {

            String data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
            return URLEncoder.encode(data);
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
        }
    }


}
