/*
 * Builds and sends the verifymobile API call that confirms a phone change. Callers set the old and
 * new phone, OTP, device id, request time and optionally an encryptor, then call sendVerifyMobile.
 * The reply goes to a ChangePhoneHandler created with this object, which reads activity and
 * finishOnResult back from it. The constructor also points the static ApplicationBase.baseUrl at
 * the Zen or VegaId host depending on the SDK platform, and it stays set after this object is
 * done.
 */
package vn.com.mimenix.clipvn.account;

import java.util.LinkedHashMap;
import java.net.URLEncoder;
import java.util.List;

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

public class MobileVerifier
    implements AccountRequest
{

    /**
     * Used here to read the access token and by ChangePhoneHandler for progress, errors and
     * navigation.
     */
    NativeActivityBase activity;
    String deviceId;
    /**
     * Read by ChangePhoneHandler on success to choose between closing the activity and showing the
     * account screen.
     */
    boolean finishOnResult;
    private RequestManagerOwner encryptor;
    /**
     * Created together with this instance, so results from sendVerifyMobile route through
     * ChangePhoneHandler.
     */
    private ObjectCallback handler = new ChangePhoneHandler(this);
    String newPhone;
    String oldPhone;
    String otp;
    private String requestTime;

    public MobileVerifier(NativeActivityBase activity)
    {
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
        {
            // baseUrl is a shared static, so constructing this object changes the host for
            // requests built afterwards.
            ApplicationBase.baseUrl = AppUrlHelper.getZenUrl();
        } else
        {
            ApplicationBase.baseUrl = AppUrlHelper.getVegaIdUrl();
        }
        this.activity = activity;
    }

    /**
     * Joins client key, old phone, OTP, device id, new phone, client info and secret key with "|"
     * (for example K|old|otp|dev|new|info|S) and encrypts the result with the secret key. The
     * URL-encoded form fills the data parameter, while the raw ciphertext is what gets signed.
     */
    private String buildData(boolean urlEncode)
    {
        String payload = (new StringBuilder()).append(VegaSdkManager.getInstance().clientKey).append("|").append(oldPhone).append("|").append(otp).append("|").append(deviceId).append("|").append(newPhone).append("|").append(CryptoUtil.getClientInfo()).append("|").append(VegaSdkManager.getInstance().secretKey).toString();
        if (!urlEncode)
        {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload);
        } else
        {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, payload));
        }
    }

    // Signature over client key, data, request time and secret key
    private String signParams(String data)
    {
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String clientInfo = CryptoUtil.getClientInfo();
        // The hashed string is clientKey|data|requestTime|clientInfo|secretKey; if setRequestTime
        // was not called first, StringBuilder appends the literal "null" in its place.
        return CryptoUtil.hash((new StringBuilder()).append(clientKey).append("|").append(data).append("|").append(requestTime).append("|").append(clientInfo).append("|").append(VegaSdkManager.getInstance().secretKey).toString());
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setEncryptor(RequestManagerOwner encryptor)
    {
        this.encryptor = encryptor;
    }

    public void setFinishOnResult(boolean finishOnResult)
    {
        this.finishOnResult = finishOnResult;
    }

    public void setNewPhone(String newPhone)
    {
        this.newPhone = newPhone;
    }

    public void setOldPhone(String oldPhone)
    {
        this.oldPhone = oldPhone;
    }

    public void setOtp(String otp)
    {
        this.otp = otp;
    }

    public void setRequestTime(String requestTime)
    {
        this.requestTime = requestTime;
    }

    public void sendVerifyMobile()
    {
        ApiRequest request = new ApiRequest("verifymobile", new ResponseClassParser(this), activity, encryptor);
        // buildData is called twice: URL-encoded for the data field and raw for the signature, so
        // sign covers the ciphertext before encoding.
        LinkedHashMap params = RequestManager.buildParams(new NameValuePair[] {
            NameValuePair.of("client_key", VegaSdkManager.getInstance().clientKey), NameValuePair.of("MerchanrId", VegaSdkManager.getInstance().merchantId), NameValuePair.of("request_time", requestTime), NameValuePair.of("mode", "client"), NameValuePair.of("access_token", PrefsStore.getAccessToken(activity)), NameValuePair.of("data", buildData(true)), NameValuePair.of("sign", signParams(buildData(false)))
        });
        request.setParams(params);
        // Caching is disabled and at most one retry is configured before the handler receives the
        // result.
        request.setCacheEnabled(false);
        request.setMaxRetries(1);
        request.execute(handler);
    }
}
