/*
 * Carries the product, description, extra data and channel of a top-up and builds its encrypted
 * payload and signature. requestPayment asks for a server timestamp, and TopupRequestCallback
 * stores it in requestTime and posts the call. TopupErrorHandler reads the same fields to report
 * failures or refresh the token. Constructing it repoints the static base URL at the billing
 * endpoint for the platform.
 */
package vn.com.mimenix.clipvn.payment;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.ApplicationBase;
import vn.com.mimenix.projectbase.f.request.RequestManagerOwner;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class TopupRequest implements AccountRequest {
	NativeActivityBase activity;
	RequestManagerOwner callback;
	String productId;
	String description;
	String extraData;
	String channelId;
	/**
	 * Null until TopupRequestCallback fills it; buildSignature reads it, so a signature includes
	 * the timestamp only after that point.
	 */
	String requestTime;
	ObjectCallback resultHandler = new TopupErrorHandler(this);
	
	public TopupRequest(NativeActivityBase context, RequestManagerOwner callback, String productId, String description, String extraData, String channelId) {
		// Billing endpoint depends on the account platform
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID)
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		else
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		this.activity = context;
		this.callback = callback;
		this.productId = productId;
		this.description = description;
		this.extraData = extraData;
		this.channelId = channelId;
	}
	
	/**
	 * Unlike the Momo and purchase requests, this does not change the refresh-token type first.
	 */
	public void requestPayment() {
		AppUrlHelper.requestTimestamp(activity, new TopupRequestCallback(this));
	}
	
	// Pipe-joined payload encrypted with the shared key, URL-encoded on request
	String buildData(boolean isEncode) {
		// Order is client key, productId, extraData, client info, SDK secret; description and
		// channelId travel outside the payload.
		final String origin = VegaSdkManager.clientKey + "|" + productId + "|" +
				extraData + "|" + CryptoUtil.getClientInfo() + 
				"|" + VegaSdkManager.getInstance().secretKey;
		if (isEncode)
			return URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, origin));
		else
			return CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, origin);
	}
	
	// Hash over the pipe-joined request fields
	final String buildSignature(String data) {
		
		// channelId and requestTime appear only in this hash, not in the encrypted payload.
		String message = VegaSdkManager.clientKey + "|" + data + "|" + channelId + "|" + CryptoUtil.getClientInfo()+
				"|" + requestTime + "|" + VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.hash(message);
	}
}
