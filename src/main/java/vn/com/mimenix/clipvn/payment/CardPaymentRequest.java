/*
 * Builds a card-payment or top-up billing request and produces its encrypted data and hash sign.
 * Each constructor first repoints the static ApplicationBase.baseUrl at the ZENID or regular
 * billing URL, so constructing one changes the base URL for every request sent afterward. start()
 * and request() fetch a server timestamp through AppUrlHelper and hand this object to a
 * CardPackageListener. buildSignedData and buildSign pick their format from productName: when it
 * is set they use the top-up format, otherwise the card format. Both read keys from the
 * VegaSdkManager singleton.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class CardPaymentRequest implements AccountRequest{

    /**
     * Not assigned anywhere in this class, yet buildSign reads it in both branches.
     */
    String nonce;
    /**
     * Default result handler bound to this request; setCallback replaces it.
     */
    ObjectCallback callback = new CardAddPackageCallback(this);
    NativeActivityBase activity;
    RequestManagerOwner listener;
    String cardType;
    String cardSerial;
    String cardCode;
    String productId;
    /**
     * Only the card constructor sets this. The card branch of buildSign joins it in the third
     * slot.
     */
    private String secretKey;
    private String pinNumber;
    private String productName;
    private String productPrice;
    private String serialNumber;

    /**
     * Card path: productName stays null here, so both builders take the card branch.
     */
    public CardPaymentRequest(NativeActivityBase activity, RequestManagerOwner listener, String cardType,
                              String cardSerial, String cardCode, String productId, String secretKey) {

        // baseUrl is static, so this choice holds for every later request until another request
        // constructor runs.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        }else ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

        this.activity = activity;
        this.listener = listener;
        this.cardType = cardType;
        this.cardSerial = cardSerial;
        this.cardCode = cardCode;
        this.productId = productId;
        this.secretKey = secretKey;
    }

    public void start() {
        // Records on the shared singleton which refresh-token type applies before the timestamp
        // call goes out.
        VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity, new CardPackageListener(this));
    }

    /**
     * Card top-up. Set pin, serial, product name, price and callback, then call request().
     */
    public CardPaymentRequest(NativeActivityBase activity) {
        // Top-up path: productName must be set, or the builders fall back to the card branch with
        // null card fields, which Java joins as "null".
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    /**
     * Same timestamp call as start(), but refreshTokenType on the singleton is left as it was.
     */
    public void request() {
        AppUrlHelper.requestTimestamp(activity, new CardPackageListener(this));
    }

    String buildSignedData(boolean isEncoded) {
        // The top-up form (product name and price set through the setters) sends its own payload.
        if (productName != null) {
            // Each call draws a fresh nonce. An unset price is joined as "null".
            String payload = VegaSdkManager.getInstance().clientKey + "|" + productName + "|" + productPrice + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
            // The top-up branch uses CryptoUtil.sign where the card branch uses encrypt. The
            // encoded form is for a form field, the raw form for hashing.
            return isEncoded ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
        }
        // The card payload order is clientKey, deviceName, countryCode, language, cardType,
        // cardSerial, cardCode, productId, cardType again, salt, SDK secret. Trust the right-hand
        // sides over the local names.
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String partnerCode = VegaSdkManager.getInstance().deviceName;
        String accessToken = VegaSdkManager.getInstance().countryCode;
        String timestamp = VegaSdkManager.getInstance().language;
        String productId = this.cardType;
        String requestNonce = this.cardSerial;
        String requestTime = this.cardCode;
        String itemId = this.productId;
        String serverId = this.cardType;

        String nonce = CryptoUtil.getSignSalt();

        // For example, an unset cardSerial makes the sixth field the text "null", because string
        // concatenation converts null that way.
        String strData = clientKey   + "|" +
                partnerCode   + "|" +
                accessToken   + "|" +
                timestamp   + "|" +
                productId   + "|" +
                requestNonce   + "|" +
                requestTime   + "|" +
                itemId   + "|" +
                serverId   + "|" + nonce + "|" +
                VegaSdkManager.getInstance().secretKey;

        // Both outputs encrypt with the SDK secretKey. Only the URL-encoding differs.
        if (isEncoded) {
            return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strData));
        } else {
            return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, strData);
        }
    }

    /**
     * Hashes clientKey, the given data and the request-specific values into one pipe-joined string
     * with the SDK secret last.
     */
    String buildSign(String data) {
        if (productName != null) {
            // Uses the nonce field, which holds the server time. Pin and serial enter only this
            // hash, not data.
            return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + data + "|" + pinNumber + "|" + serialNumber + "|" + nonce + "|" + VegaSdkManager.getInstance().secretKey);
        }
        // The card hash is clientKey|data|this.secretKey|salt|nonce|SDK secret.
        String clientKey = VegaSdkManager.getInstance().clientKey;
        String partnerCode = this.secretKey;
        String timestamp = CryptoUtil.getSignSalt();
        String accessToken = this.nonce;
        String hashKey = VegaSdkManager.getInstance().secretKey;
        return CryptoUtil.hash(clientKey   + "|" +
                data   + "|" +
                partnerCode   + "|" +
                timestamp   + "|" +
                accessToken   + "|" + hashKey);
    }
}
