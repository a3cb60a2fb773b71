/*
 * Prepares a signed coin-add request for one item. The constructor points the shared billing base
 * URL at the ZenID or default host and stores the item, server and key values. execute records the
 * refresh-token type on the SDK singleton, then asks AppUrlHelper for a timestamp through a
 * CardAddCoinListener. buildData produces the encrypted payload, and sign hashes it together with
 * requestTime, so requestTime has to be filled in before sign runs.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class AddCoinTask implements AccountRequest {

	NativeActivityBase activity;
	RequestManagerOwner session;
	String requestTime;
	String token;
	String itemId, itemName;
	private String serverId;

	public AddCoinTask(NativeActivityBase activity, RequestManagerOwner session, String itemId, String itemName, String serverId, String apiKey) {
        // ApplicationBase.baseUrl is static, so the host chosen here stays in force for anything
        // that reads it after this task is constructed.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
            ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
        else
            ApplicationBase.baseUrl= AppUrlHelper.getBillingUrl();
		this.activity = activity;
		this.session = session;
		this.itemId = itemId;
		this.itemName = itemName;
		this.serverId = serverId;
		this.apiKey = apiKey;
		
	}
	
	/**
	 * Hashes clientKey|data|apiKey|clientInfo|requestTime|secretKey; while requestTime is still
	 * null, string concatenation puts the text "null" in its place.
	 */
	final String sign(String data) {
		return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey  + "|" + data + "|"
                + apiKey + "|"
                + CryptoUtil.getClientInfo() + "|" + requestTime + "|"
                + VegaSdkManager.getInstance().secretKey);
	}
	
	private String apiKey;
	
	public void setToken(String token) {
		this.token = token;
	}
	
	ObjectCallback callback = new CardAddCoinCallback(this);
	public void execute() {

        // Set on the singleton before the timestamp request starts, so the value is already in
        // place while that request is in flight.
        VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
        AppUrlHelper.requestTimestamp(activity, new CardAddCoinListener(this));
	}
	
	/**
	 * Encrypts clientKey|itemId|itemName|serverId|password|clientInfo|secretKey with the secret
	 * key; true returns the URL-encoded form sent as a field, false the raw ciphertext that is
	 * passed to sign.
	 */
	String buildData(boolean isEncode) {
		String ret = VegaSdkManager.getInstance().clientKey
                + "|" +  itemId + "|"
                + itemName + "|"
                + serverId + "|"
                + VegaSdkManager.getInstance().password + "|"
                + CryptoUtil.getClientInfo() + "|" + VegaSdkManager.getInstance().secretKey;
        return isEncode ? URLEncoder.encode(CryptoUtil
                .encrypt(VegaSdkManager.getInstance().secretKey, ret)) : CryptoUtil
                .encrypt(VegaSdkManager.getInstance().secretKey, ret);
	}
}
