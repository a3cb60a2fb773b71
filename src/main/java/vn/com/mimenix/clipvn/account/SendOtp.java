/*
 * Builds and sends the signed authorize/sendotp request for a phone number. The constructor points
 * the static ApplicationBase.baseUrl at the Zen or Vega ID host according to the SDK platform.
 * sendOtp stores one timestamp in a field and encrypts clientKey|phone|timestamp|secretKey once.
 * It sends the URL-encoded ciphertext as data and signs the raw ciphertext together with the
 * request time and OTP type. The stored access token is sent when present and an empty one
 * otherwise. OtpParser parses the response and OtpResendCallback receives the result.
 */
package vn.com.mimenix.clipvn.account;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.NameValuePair;
import vn.com.mimenix.projectbase.f.request.RequestManager;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ApiRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * <p/>
 * Send otp to user
 */
public class SendOtp implements AccountRequest {
    private String requestTime;
    private String phoneNumber;
    private boolean resend;
    private String otpType;
    String sessionKey;
    private RequestManagerOwner requestParams;
    /**
     * Rebuilt on each sendOtp call from the current PrefsStore token.
     */
    private NameValuePair accessTokenParam;
    /**
     * One callback per instance, holding a back-reference to this object.
     */
    private ObjectCallback listener = new OtpResendCallback(this);
    NativeActivityBase activity;
    private String countryCode;
    private String timeStamp;


    public SendOtp(NativeActivityBase activity) {
        if (VegaSdkManager.getInstance().platform ==VegaIdSdkApi.AccountType.ZENID){
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        }else {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setOtpType(String type) {
        this.otpType = type;
    }

    public void setSessionKey(String key) {
        this.sessionKey = key;
    }


    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResend(boolean resend) {
        this.resend = resend;
    }


    public void sendOtp() {
        ApiRequest request = new ApiRequest("authorize/sendotp", new OtpParser(this), activity,requestParams);

        NameValuePair client_key =
                NameValuePair.of("client_key",
                        VegaSdkManager.getInstance().clientKey);
        // Assigned before buildData and buildSign, which both read this field, so the timestamp
        // inside data matches the one in sign.
        timeStamp = CryptoUtil.currentTimestamp();
        String rawData = buildData(phoneNumber,false);
        NameValuePair data = NameValuePair.of("data",
                URLEncoder.encode(rawData));
        NameValuePair type =
                NameValuePair.of("type",
                        otpType);
        NameValuePair merchant = NameValuePair.of("MerchanrId",
                VegaSdkManager.getInstance().merchantId);
        NameValuePair request_time =
                NameValuePair.of("request_time",
                        requestTime);
        // The sign covers the same raw ciphertext and timestamp that are sent, not the
        // URL-encoded data field.
        NameValuePair sign = NameValuePair.of("sign",
                buildSign(rawData, otpType));
        NameValuePair mode = NameValuePair.of("mode" ,
                "client");

        // A missing token becomes an empty access_token value rather than a dropped field, so the
        // form always holds eight fields.
        if (PrefsStore.getAccessToken(activity) != null) {
            accessTokenParam = NameValuePair.of("access_token",
                    PrefsStore.getAccessToken(activity));
        } else {
            accessTokenParam = NameValuePair.of("access_token", "");
        }
        request.setParams(RequestManager.buildParams(client_key,
                merchant, data, mode,type, request_time, sign,accessTokenParam));
        request.setMaxRetries(1);
        request.setCacheEnabled(false);
        request.execute(listener);
    }


    /**
     * Plaintext is clientKey|phone|timestamp|secretKey, encrypted with the secret key. For
     * example, phone 0901 gives K|0901|T|S. A null phone is written as null. sendOtp takes only
     * the false branch and URL-encodes the result itself.
     */
    private String buildData(String phone, boolean isEncryp) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = this.timeStamp;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        String sig = clientKey + "|" +phone + "|"+ timeStamp + "|" + secretKey;
        if(isEncryp) {
            String data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
            return URLEncoder.encode(data);
        }else{
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, sig);
        }
    }

    /**
     * Hashes clientKey|ciphertext|requestTime|otpType|timestamp|secretKey. The OTP type arrives as
     * a parameter and the timestamp comes from the field set in sendOtp, so the plain type and
     * request_time fields are both covered by the hash.
     */
    private String buildSign(String data, String optType) {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String timeStamp = this.timeStamp;
        String secretKey = VegaSdkManager.getInstance().secretKey;
        String sign = clientKey+"|"+data+"|"+requestTime+"|"+optType+"|"+timeStamp+"|"+secretKey;
        return CryptoUtil.hash(sign);
    }
}
