/*
 * Builds and sends an encrypted, signed change-email call to the account service. The constructor
 * points the shared ApplicationBase.baseUrl at the ZENID or default host. The setters fill email,
 * contact and request time. execute then packs the client key, request time, stored access token,
 * merchant id, encrypted data, signature and mode into one ApiRequest, which is answered through
 * the ChangeEmailCallback built with the object. Set the request time before execute, since both
 * the request_time parameter and the signature read it.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.Marker;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class ChangeEmailRequest implements AccountRequest, Marker {
    NativeActivityBase activity;
    boolean cancelled = false;
    private ObjectCallback callback = new ChangeEmailCallback(this);
    private RequestManagerOwner params;
    String email;
    String type;
    private String contact;
    private String requestTime;
    boolean resend;

    public ChangeEmailRequest(NativeActivityBase activity) {
        // baseUrl is a static shared by every request, so constructing this object changes the
        // host for any request built after it too.
        if(VegaSdkManager.getInstance().platform == AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    /**
     * Encrypts clientKey|email|contact|nonce|secretKey with the secret key. encrypt=true
     * URL-encodes the result for the form parameter, and false returns the raw ciphertext that
     * buildSign wraps. A fresh nonce is drawn on each call.
     */
    private String buildData(boolean encrypt) {
        String data = VegaSdkManager.getInstance().clientKey + "|"
                + email + "|" + contact + "|"
                + CryptoUtil.generateNonce() + "|"
                + VegaSdkManager.getInstance().secretKey;

        if (encrypt)
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data));
        else
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data);
    }

    /**
     * Signs clientKey|data|requestTime|nonce|secretKey. If requestTime was never set,
     * StringBuilder appends the text "null" in its slot.
     */
    private String buildSign(String data) {
        StringBuilder rawData = new StringBuilder();
        rawData.append(VegaSdkManager.getInstance().clientKey).append("|")
                .append(data).append("|")
                .append(requestTime).append("|")
                .append(CryptoUtil.generateNonce()).append("|")
                .append(VegaSdkManager.getInstance().secretKey);
        return CryptoUtil.sign(rawData.toString());
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A null OTP is stored as an empty string, so buildData never writes "null" into the contact
     * slot.
     */
    public void setContact(String otp) {
        if (otp == null) {
            otp = "";
        }

        this.contact = otp;
    }

    public void execute() {
        ApiRequest request = new ApiRequest("changeemail", new ProfileResponseParser(this), activity, params);

        NameValuePair clientKey = NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey);
        NameValuePair request_time = NameValuePair.of("request_time", requestTime);
        NameValuePair access_token = NameValuePair.of("access_token", PrefsStore.getAccessToken(activity));
        NameValuePair merchantId = NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId);
        NameValuePair fdadfs = NameValuePair.of("data", buildData(true));
        // The signature covers the unencoded ciphertext, while the data parameter carries the
        // URL-encoded form.
        NameValuePair ddsfsffnc = NameValuePair.of("sign", buildSign(buildData(false)));
        NameValuePair sfdsdfbfd = NameValuePair.of("mode", "client");
        request.setParams(RequestManager.buildParams(clientKey, sfdsdfbfd, merchantId, request_time, access_token, fdadfs, ddsfsffnc));
        // Caching is disabled so each execute reaches the server instead of reusing an earlier
        // answer.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.execute(callback);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }

    /**
     * Only raises the flag; a request already handed to ApiRequest is not stopped here.
     */
    public void cancel() {
        cancelled = true;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
}
