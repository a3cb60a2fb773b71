/*
 * Prepares a purchase request against the billing endpoint. Building either constructor points the
 * global base URL at the billing host for the account platform, and start or request then fetch a
 * server timestamp and hand control to a CardCoinListener. buildSign produces the encrypted data
 * field and signPayload its hash. Each has two forms, chosen by whether a product name was set: a
 * product form built from device and locale fields, and an order form built from order id, item
 * id, price and a user field.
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

public class MomoPurchaseRequest implements AccountRequest {
	ObjectCallback callback;
	RequestManagerOwner resultListener;
	NativeActivityBase activity;

	private String orderId, itemId, price, returnUrl;
	String signKey;
	private String iapType;
	private String productName;
	private String productPrice;
	private String signature;


	public MomoPurchaseRequest(NativeActivityBase activity, RequestManagerOwner resultListener, String orderId, String itemId, String price, String returnUrl) {
		// The order constructor installs a CardCoinCallback, which setCallback can replace.
		this.callback = new CardCoinCallback(this);

		// baseUrl is global, so this redirects later requests that read it, not only this one.
		if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		}
		this.activity = activity;
		this.resultListener = resultListener;
		this.orderId = orderId;
		this.itemId = itemId;
		this.price = price;
		this.returnUrl = returnUrl;
	}

	public void start() {
		// start marks the refresh-token type before asking for the timestamp; request skips that
		// step.
		VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_VXU_COIN;
		AppUrlHelper.requestTimestamp(this.activity, new CardCoinListener(this));
	}


	/**
	 * This constructor sets no callback, listener or order fields. Setters supply the product
	 * form, and without setProductName buildSign takes the order form, where the null order values
	 * join as "null".
	 */
	public MomoPurchaseRequest(NativeActivityBase activity) {
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			ApplicationBase.baseUrl = AppUrlHelper.getBillingZenUrl();
		} else {
			ApplicationBase.baseUrl = AppUrlHelper.getBillingUrl();
		}
		this.activity = activity;
	}

	public void setIapType(String iapType) {
		this.iapType = iapType;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setCallback(ObjectCallback callback) {
		this.callback = callback;
	}

	public void request() {
		AppUrlHelper.requestTimestamp(activity, new CardCoinListener(this));
	}

	// Encrypted order data, URL-encoded when encode is true.
	String buildSign(boolean encode) {
		// productName alone selects the form; an unset productPrice joins the payload as "null".
		if (productName != null) {
			// The product form: clientKey|device|country|language|name|price|nonce|secret.
			String payload = VegaSdkManager.getInstance().clientKey + "|" + VegaSdkManager.getInstance().deviceName + "|" + VegaSdkManager.getInstance().countryCode + "|" + VegaSdkManager.getInstance().language + "|" + productName + "|" + productPrice + "|" + CryptoUtil.generateNonce() + "|" + VegaSdkManager.getInstance().secretKey;
			// The product form goes through CryptoUtil.sign while the order form uses
			// CryptoUtil.encrypt; both are keyed with the singleton secret key.
			return encode ? URLEncoder.encode(CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload)) : CryptoUtil.sign(VegaSdkManager.getInstance().secretKey, payload);
		}

		String clientKey = VegaSdkManager.getInstance().clientKey;
		String orderId = this.orderId;
		String itemId = this.itemId;
		String price = this.price;
		String userId = VegaSdkManager.getInstance().password;
		String nonce = CryptoUtil.getNonce();
		String secretKey = VegaSdkManager.getInstance().secretKey;
		// For example, order "A1", item "I2" and price "10000" give
		// clientKey|A1|I2|10000|userId|nonce|secretKey before encryption.
		String rawSign = clientKey + "|" + orderId + "|" + itemId + "|" + price + "|" + userId + "|" + nonce + "|" + secretKey;

		// The one-argument URLEncoder.encode uses the platform default charset.
		return encode
				? URLEncoder.encode(CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, rawSign))
				: CryptoUtil.encrypt(VegaSdkManager.getInstance().secretKey, rawSign);
	}

	// Signature over the request data and the return URL.
	String signPayload(String req) {
		if (productName != null) {
			// Product form: clientKey|req|signature|nonce|iapType|secretKey hashed, with iapType
			// coming from setIapType.
			return CryptoUtil.hash(VegaSdkManager.getInstance().clientKey + "|" + req + "|" + signature + "|" + CryptoUtil.generateNonce() + "|" + iapType + "|" + VegaSdkManager.getInstance().secretKey);
		}
		String clientKey = VegaSdkManager.getInstance().clientKey;
		String urlNoitify = returnUrl;
		String nonce = CryptoUtil.getNonce();
		String secretKey = signKey;
		// In the order form, the signKey field comes before the singleton secret key, and the
		// return URL given to the constructor follows the request data.
		String rawSign = clientKey + "|" + req + "|" + urlNoitify + "|" + nonce + "|" + secretKey + "|" + VegaSdkManager.getInstance().secretKey;
		return CryptoUtil.hash(rawSign);
	}


}
