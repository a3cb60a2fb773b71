/*
 * Holds the inputs for a billing deduction and produces its encrypted payload and signature. The
 * constructor takes all inputs and sets the billing base URL. sendDeduct asks for a server
 * timestamp; DeductTimeListener stores it in requestTime and sends the request, and the reply
 * reaches DeductResponseHandler.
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

public class DeductRequest implements AccountRequest {
	NativeActivityBase activity;
	RequestManagerOwner encoder;
	String serverId;
	String description;
	ObjectCallback responseListener = new DeductResponseHandler(this);
	String userKey;
	/**
	 * Null until DeductTimeListener writes the server timestamp into it; buildSign reads it.
	 */
	String requestTime;
	String orderId;

	public DeductRequest(NativeActivityBase activity,
			RequestManagerOwner encoder, String serverId, String description,
			String userKey, String orderId) {
		ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();

		this.activity = activity;
		this.encoder = encoder;
		this.serverId = serverId;
		this.description = description;
		this.userKey = userKey;
		this.orderId = orderId;
	}

	public void sendDeduct() {
		// Marked before the timestamp call so the SDK manager records the coin-expiry type for
		// this flow.
		VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
		AppUrlHelper.requestTimestamp(activity, new DeductTimeListener(this));
	}

	/**
	 * The payload is "clientKey|serverId|userKey|currentTime|secretKey", encrypted with the secret
	 * key; true also URL-encodes it for the data parameter.
	 */
	String buildData(boolean encrypt) {
		String data = VegaSdkManager.getInstance().clientKey;
		data += "|" + this.serverId;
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

	/**
	 * Signs "clientKey|data|orderId|currentTime|requestTime|secretKey"; its caller in
	 * DeductTimeListener sets requestTime before calling it.
	 */
	final String buildSign(String data) {
		String sign = VegaSdkManager.getInstance().clientKey;
		sign += "|" + data;
		sign += "|" + this.orderId;
		sign += "|" + CryptoUtil.getCurrentTime();
		sign += "|" + this.requestTime;
		sign += "|" + VegaSdkManager.getInstance().secretKey;

		sign = CryptoUtil.sign(sign);

		return sign;
	}

}
