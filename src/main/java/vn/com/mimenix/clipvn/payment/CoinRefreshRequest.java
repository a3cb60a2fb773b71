/*
 * Prepares a coin-refresh billing call. sendCoinRefresh marks the SDK manager's refresh-token type
 * and asks for a server timestamp, handing this object to a confirm listener. buildData and
 * buildSign then produce the encrypted payload and the signature from fields set earlier through
 * setUserKey and setServerId.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;

public class CoinRefreshRequest implements AccountRequest {
	RequestManagerOwner encoder;
	NativeActivityBase activity;
	String clientId;

	String orderId;
	String productId;
	/**
	 * Reply callback created once per instance, with this request as its owner.
	 */
	ObjectCallback responseListener = new VisaWebviewCallback(this);
	String signKey;
	String payload;

	String transactionId;

	String errorCode;

	String nonce;

	String userKey;

	String serverKey;

	public CoinRefreshRequest(NativeActivityBase activity) {
		ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

		this.activity = activity;
	}

	/**
	 * Signs "clientKey|data|clientId|currentTime|serverKey|secretKey"; clientId is the value
	 * setServerId stored.
	 */
	final String buildSign(String data) {
		String sign = VegaSdkManager.getInstance().clientKey;
		sign += "|" + data;
		sign += "|" + this.clientId;
		sign += "|" + CryptoUtil.getCurrentTime();
		sign += "|" + this.serverKey;
		sign += "|" + VegaSdkManager.getInstance().secretKey;

		sign = CryptoUtil.sign(sign);

		return sign;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	/**
	 * Stores into clientId, the value buildSign places right after the data.
	 */
	public void setServerId(String serverId) {
		this.clientId = serverId;
	}

	public void sendCoinRefresh() {
		// Set before the timestamp call so the SDK manager holds the coin-expiry type while this
		// flow is running.
		VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
		AppUrlHelper.requestTimestamp(activity, new VisaAddVxuConfirmListener(
				this));
	}

	/**
	 * Joins clientKey, userKey, the current time and secretKey with "|", then encrypts the result
	 * with the secret key; true also URL-encodes it.
	 */
	String buildData(boolean encrypt) {
		String data = VegaSdkManager.getInstance().clientKey;
		data += "|" + this.userKey;
		data += "|" + CryptoUtil.getCurrentTime();
		data += "|" + VegaSdkManager.getInstance().secretKey;
		if (encrypt) {
			data = URLEncoder.encode(CryptoUtil.encrypt(
					VegaSdkManager.getInstance().secretKey, data));
		} else {
			data = CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey,
					data);
		}
		return data;
	}
}
