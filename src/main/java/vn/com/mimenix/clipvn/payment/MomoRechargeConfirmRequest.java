/*
 * Holds the fields of a Momo recharge confirmation and builds its encrypted payload and signature.
 * The caller sets the order, role, player, transaction and amount, then calls requestPayment. That
 * method fetches a server timestamp, and MomoRechargeCallback uses it to send the request.
 * RechargeResultHandler later reads activity and amount to handle the reply. Construction also
 * switches the app-wide base URL to the billing endpoint.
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

public class MomoRechargeConfirmRequest implements AccountRequest {
	
	NativeActivityBase activity;
	RequestManagerOwner callback;
	private String orderId;
	private String roleId;
	private String playerName;
	private String transactionId;
	int amount;
	String extraData;
	/**
	 * Built with this request so the handler can reach activity and amount when the reply comes
	 * back.
	 */
	ObjectCallback resultHandler = new RechargeResultHandler(this);
	
	
	/**
	 * ApplicationBase.baseUrl is static, so constructing any of these payment requests changes the
	 * URL used by later calls until something sets it again.
	 */
	public MomoRechargeConfirmRequest(NativeActivityBase activity) {
		// Billing endpoint depends on the account platform
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		else
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		this.activity = activity;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void requestPayment(){
		// Sets the shared refresh-token type on the VegaSdkManager instance before the timestamp
		// round trip starts.
		VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
		AppUrlHelper.requestTimestamp(activity, new MomoRechargeCallback(this));
	}
	
	// Hash over the pipe-joined request fields
	final String buildSignature(String data) {

		// Field order is client key, data, transactionId, client info, extraData, SDK secret;
		// extraData holds the timestamp only after MomoRechargeCallback.onResult has stored it.
		String message = VegaSdkManager.clientKey + "|" + data + "|" + transactionId + "|" + CryptoUtil.getClientInfo()+
				"|" + extraData + "|" + VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.hash(message);
	}
	
	// Pipe-joined payload encrypted with the shared key, URL-encoded on request
	String buildData(boolean isEncode) {
		// Payload order is client key, orderId, roleId, playerName, client info, SDK secret;
		// amount and transactionId are not part of it.
		String data = VegaSdkManager.clientKey + "|" + orderId + "|" +
				roleId + "|" + playerName + "|" + CryptoUtil.getClientInfo() +
				"|" + VegaSdkManager.getInstance().secretKey;

		if (isEncode)
			return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data));
		else
			return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, data);
	}
}
