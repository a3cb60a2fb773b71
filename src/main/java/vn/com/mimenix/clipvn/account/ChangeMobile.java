/*
 * Builds and sends the signed changemobile account request. The constructor points the static
 * ApplicationBase.baseUrl at the Zen or Vega ID host according to the SDK platform, which changes
 * the host for every later request that reads that field. Callers set the old mobile, the new
 * mobile and the request time, then call changeMobile. It encrypts a pipe-joined payload with the
 * SDK secret key and hashes a second pipe-joined string into the sign. The form fields go to an
 * ApiRequest that uses ChangePhoneParser as its parser and ChangePhoneCallback as its listener.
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

/**
 * change mobile of user
 */
public class ChangeMobile implements Marker, AccountRequest {
    boolean done = false;
    String oldMobile;
    boolean confirmed;
    private String requestTime;
    private RequestManagerOwner requestParams;
    private String newMobile;
    /**
     * Created once per instance with a back-reference, so every changeMobile call on this object
     * reports to the same callback.
     */
    private ObjectCallback listener = new ChangePhoneCallback(this);
    NativeActivityBase activity;


    public ChangeMobile(NativeActivityBase activity) {
        // baseUrl is static and every request class in this package sets it in its constructor, so
        // the most recently constructed instance decides the host.
        if (VegaSdkManager.getInstance().platform ==VegaIdSdkApi.AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    /**
     * Hashes clientKey|data|requestTime|timestamp|secretKey. The timestamp comes from its own
     * CryptoUtil.currentTimestamp call. An unset requestTime is concatenated as the text null.
     */
    private String buildSign(String dataWithoutSig) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = CryptoUtil.currentTimestamp();
        String secretKey = VegaSdkManager.getInstance().secretKey;
        String sig = clientKey + "|" + dataWithoutSig + "|"+requestTime+"|" + timeStamp + "|" + secretKey;
        return CryptoUtil.hash(sig);
    }

    /**
     * A null value is turned into an empty string so the payload keeps its five parts. For
     * example, old 0901 with a null new number gives K|0901||T|S before encryption.
     */
    public void setNewMobile(String newMobile) {
        if (newMobile == null) {
            this.newMobile = "";
        } else {
            this.newMobile = newMobile;
        }
    }

    public void finish() {
        done = true;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }

    /**
     * Encrypts clientKey|oldMobile|newMobile|timestamp|secretKey with the secret key. Passing true
     * URL-encodes the ciphertext for the data form field. Passing false returns the raw
     * ciphertext, which changeMobile passes to buildSign. oldMobile has no null guard, so an unset
     * value appears as null.
     */
    private String buildData(boolean isEncryp) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = CryptoUtil.currentTimestamp();
        String secretKey = VegaSdkManager.getInstance().secretKey;
        String sig = clientKey + "|" + oldMobile + "|" + newMobile + "|" + timeStamp + "|" + secretKey;
        if (isEncryp) {
            String data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
            return URLEncoder.encode(data);
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
        }
    }

    public void setConfirmed(boolean confirmed) {

        this.confirmed = confirmed;
    }

    /**
     * Call this only after oldMobile, newMobile and requestTime are set. buildData runs twice,
     * once for the data field and once as input to sign.
     */
    public void changeMobile() {
        ApiRequest request = new ApiRequest("changemobile", new ChangePhoneParser(this),activity, requestParams);

        NameValuePair client_key =
                NameValuePair.of("client_key",
                        VegaSdkManager.getInstance().clientKey);
        NameValuePair request_time =
                NameValuePair.of("request_time",
                        requestTime);
        // The token is read from PrefsStore when the request is built, not when the object is
        // constructed.
        NameValuePair access_token = NameValuePair.of("access_token",
                PrefsStore.getAccessToken(activity));

        NameValuePair merchant = NameValuePair.of("MerchanrId",
                VegaSdkManager.getInstance().merchantId);
        NameValuePair data =
                NameValuePair.of("data",buildData(true));
        NameValuePair sign =
                NameValuePair.of("sign", buildSign(buildData(false)));

        NameValuePair mode = NameValuePair.of("mode" ,
                "client");

        request.setParams(RequestManager.buildParams(client_key,
                merchant, request_time,access_token,mode,
                data, sign));
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.execute(listener);
    }
}
