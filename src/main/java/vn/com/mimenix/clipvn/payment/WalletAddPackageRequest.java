/*
 * Builds the wallet package purchase call. The constructor picks the Zen or standard billing URL
 * from the configured platform, writes it to the shared ApplicationBase.baseUrl and stores the
 * package fields. send() sets the token type and requests a server timestamp, after which
 * WalletAddPackageTimeListener signs and sends the call. buildData encrypts the package fields,
 * and buildSign hashes that ciphertext with userName and requestTime.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.SdkConfig;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class WalletAddPackageRequest implements AccountRequest {
    String requestTime;
    /**
     * Built with this, so the callback's -103 dialog reads the package fields stored by the
     * constructor.
     */
    ObjectCallback callback = new WalletAddPackageCallback(this);
    NativeActivityBase activity;
    RequestManagerOwner requestContext;
    String packageId;
    String packageCode;
    String price;
    String packageName;
    String duration;
    String description;
    String userName;

    public WalletAddPackageRequest(NativeActivityBase activity, RequestManagerOwner requestContext, String packageId,
            String packageCode, String packageName, String price, String duration, String description,
            String userName) {
        // baseUrl is a static that the other request constructors also write, so the most recently
        // constructed request decides its value.
        if (SdkConfig.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        } else {
            ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
        }
        this.activity = activity;
        this.requestContext = requestContext;
        this.packageId = packageId;
        this.packageCode = packageCode;
        this.price = price;
        this.packageName = packageName;
        this.duration = duration;
        this.description = description;
        this.userName = userName;
    }

    public void send() {
        SdkConfig.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity, new WalletAddPackageTimeListener(this));
    }

    String buildData(boolean encode) {
        SdkConfig.getInstance();
        String clientKey = SdkConfig.clientKey;
        String packageId = this.packageId;
        String packageCode = this.packageCode;
        String packageName = this.packageName;
        String price = this.price;
        String duration = this.duration;
        // price appears twice in the plaintext. For example, price 10000 and duration 30 give
        // ...|packageName|10000|30|10000|clientInfo|secretKey.
        String repeatedPrice = this.price;
        String clientInfo = CryptoUtil.getClientInfo();
        SdkConfig.getInstance();
        String data = clientKey + "|" + packageId + "|" + packageCode + "|" + packageName + "|" + price + "|"
                + duration + "|" + repeatedPrice + "|" + clientInfo + "|" + SdkConfig.secretKey;
        // With encode true the ciphertext is URL-encoded for the data parameter; with false the
        // raw ciphertext is returned for the sign.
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
        String userName = this.userName;
        String clientInfo = CryptoUtil.getClientInfo();
        String requestTime = this.requestTime;
        SdkConfig.getInstance();
        // Hashes clientKey|data|userName|clientInfo|requestTime|secretKey, so requestTime must
        // already hold the server time set by the listener.
        return CryptoUtil.hash(clientKey + "|" + data + "|" + userName + "|" + clientInfo + "|" + requestTime + "|"
                + SdkConfig.secretKey);
    }
}
