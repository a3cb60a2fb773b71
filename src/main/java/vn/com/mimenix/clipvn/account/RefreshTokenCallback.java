/*
 * Handles the reply to a token refresh started by a TokenRequestHandler, kept as parent, whose
 * fields carry the activity, callbacks and order details of the interrupted call. On success it
 * decodes the account from response.data, stores it on VegaSdkManager and in PrefsStore, and then
 * uses parent.deviceKey to pick the request to rebuild. The first eight keys go through
 * AppUrlHelper.requestTimestamp with a listener holding this callback; the payment keys are
 * rebuilt at once. Codes -213 and -214 report the expiry to tokenExpiredListener and finish the
 * activity; any other failure shows the relogin toast.
 */
package vn.com.mimenix.clipvn.account;

import android.util.Log;

import com.google.gson.Gson;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.payment.AtmPayment;
import vn.com.mimenix.clipvn.payment.CoinAddRequest;
import vn.com.mimenix.clipvn.payment.CoinRechargePayment;
import vn.com.mimenix.clipvn.payment.DeductRequest;
import vn.com.mimenix.clipvn.payment.HistoryLoader;
import vn.com.mimenix.clipvn.payment.InAppProducts;
import vn.com.mimenix.clipvn.payment.TopupRequest;
import vn.com.mimenix.clipvn.payment.RechargeMobileRequest;
import vn.com.mimenix.clipvn.payment.RechargePackageSession;
import vn.com.mimenix.clipvn.payment.RechargeTypeTask;
import vn.com.mimenix.clipvn.payment.VxuRechargeTypeRequest;
import vn.com.mimenix.clipvn.payment.WalletAddPackageRequest;
import vn.com.mimenix.clipvn.payment.RechargeTypeSignedTask;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RefreshTokenCallback extends ObjectCallback {
	/**
	 * Source of every value used to rebuild a request; the listener classes reach it as
	 * parent.parent.
	 */
	final TokenRequestHandler parent;

	RefreshTokenCallback(TokenRequestHandler tokenRequestHandler) {
		parent = tokenRequestHandler;
	}

	@Override
	public void onError(String reason) {
		// Transport errors are logged, progress is dismissed and the error is shown. Stored tokens
		// and the activity are left as they are.
		Log.e("loi", reason);
		// With no activity, the error is only logged, because there is nowhere to show it.
		if (parent.activity == null)
			return;
		parent.activity.dismissProgress();
		parent.activity.showError(-404, reason);
	}

	@Override
	public void onResult2(boolean success, ApiError error,
                          ApiResponse response) {
		// With no activity, the reply is dropped completely, including a successful refresh, so no
		// new tokens are saved.
		if (parent.activity == null)
			return;
		parent.activity.dismissProgress();
		// Every branch reads response, so a null response is not expected here.
		Log.e("refresh", String.valueOf(response.code));
		if (success) {
			VegaIDAccountObject vegaIDAccountObject = new Gson().fromJson(
					response.data, VegaIDAccountObject.class);

			// The account is stored and the tokens saved before any retry starts, because the
			// rebuilt VerifyOtpRequest and EmailVerifyRequest read the access token from
			// PrefsStore when they send.
			VegaSdkManager.getInstance().account = vegaIDAccountObject;
			PrefsStore.saveAccessToken(parent.activity, vegaIDAccountObject);
			PrefsStore.saveRefreshToken(parent.activity,
                    vegaIDAccountObject.mRefresh_Token);
			PrefsStore.saveAccountInformation(parent.activity,
                    response.data);
			// Repeat the request that failed because of the expired token
			switch (parent.deviceKey) {
			// Keys are compared with String.equals, so case and spaces must match exactly, and a
			// null deviceKey would throw NullPointerException at the switch.
			case "CONFIRM_PHONE":
				// Each timed case hands this callback to a listener, which reads the saved fields
				// through parent.parent once its time string arrives.
				AppUrlHelper.requestTimestamp(parent.activity, new VerifyMobileListener(this));
				break;
			case "CONFIRM_EMAIL":
				AppUrlHelper.requestTimestamp(parent.activity, new VerifyEmailListener(this));
				break;
			case "change email":
				AppUrlHelper.requestTimestamp(parent.activity, new IdentityCardListener(this));
				break;
			case "CHANGE_MOBILE":
				AppUrlHelper.requestTimestamp(parent.activity, new VerifyIdentityListener(this));
				break;
			case "changenickname":
				AppUrlHelper.requestTimestamp(parent.activity, new SocialLinkListener(this));
				break;
			case "getprofile":
				AppUrlHelper.requestTimestamp(parent.activity, new LoginListener(this));
			    break;
			case "authorize/verifyotp":
				AppUrlHelper.requestTimestamp(parent.activity, new ConfirmAccountListener(this));
				break;
			case "get balance":
				AppUrlHelper.requestTimestamp(parent.activity, new BalanceListener(this));
				break;
			case "vxu add coin":
				// From here on, requests are rebuilt directly from the saved fields without
				// fetching a new request time.
				new CoinAddRequest(parent.activity, parent.callback, parent.userId, parent.fullName, parent.birthday).addVxuCoin();
				break;
			case "deduct":
				new DeductRequest(parent.activity, parent.callback, parent.userId, parent.gender, parent.middleName, parent.birthday).sendDeduct();
				break;
			case "popup":
				new TopupRequest(parent.activity, parent.callback, parent.userId, parent.gender, parent.middleName, parent.birthday).requestPayment();
				break;
			// "recharge type" and "recharge type package" build the same RechargeTypeTask wired to
			// parent.listener.
			case "recharge type":
                RechargeTypeTask task = new RechargeTypeTask(parent.activity);
                task.setCallback(parent.listener);
				task.execute();
				break;
			case "recharge type package":
                RechargeTypeTask task2 = new RechargeTypeTask(parent.activity);
                task2.setCallback(parent.listener);
				task2.execute();
				break;
			// The three inapp action keys pass the same seven saved fields, in the same order, to
			// their payment classes.
			case "inapp://?action=visa_addpackage":
				CoinRechargePayment payment = new CoinRechargePayment(parent.activity, parent.callback,
                                parent.idCard,
                                parent.company,
                                parent.district,
                                parent.province,
                                parent.pin,
                                parent.fullName,
                                parent.birthday);
                payment.startPayment();
				break;
			case "inapp://?action=wallet_addpackage":
                WalletAddPackageRequest walletRequest = new WalletAddPackageRequest(parent.activity, parent.callback,
                                parent.idCard,
                                parent.company,
                                parent.district,
                                parent.province,
                                parent.pin,
                                parent.fullName,
                                parent.birthday);
                walletRequest.send();
				break;
			case "inapp://?action=atm_addpackage":
				AtmPayment payment2 = new AtmPayment(parent.activity, parent.callback,
                                parent.idCard,
                                parent.company,
                                parent.district,
                                parent.province,
                                parent.pin,
                                parent.fullName,
                                parent.birthday);
                payment2.startPayment();
				break;
			case "product":
				InAppProducts products = new InAppProducts(parent.activity);
                products.setCallback(parent.listener);
				products.fetchProducts();
				break;
			case "get history":
                new HistoryLoader(
                        parent.activity,
                        parent.callback,
                        parent.listener,
                        parent.email,
                        parent.province,
                        parent.orderId)
                        .loadHistory();
				break;
			case "recharge mobile init":
				RechargeMobileRequest request = new RechargeMobileRequest(parent.activity, parent.callback, parent.orderId, parent.listener);
				request.send();
				break;
			case "recharge package":
				RechargePackageSession session = new RechargePackageSession(parent.activity);
                session.setOrderParams(
                        parent.userId,
                        parent.fullName,
                        parent.birthday,
                        parent.orderId,
                        parent.idCard,
                        parent.company);
				session.setRequestHandler(parent.listener);
				session.startRequest();
				break;
			case "GET_LIST_RECHARGE_VXU":
				VxuRechargeTypeRequest listRequest = new VxuRechargeTypeRequest(parent.activity);
                listRequest.setRequestCallback(parent.listener);
				listRequest.start();
				break;
			case "RECHARGE_ZEN":
				RechargeTypeSignedTask zenRequest = new RechargeTypeSignedTask(parent.activity);
                zenRequest.setCallback(parent.listener);
				zenRequest.execute();
				break;
			// These keys, and any unrecognised key, retry nothing: the refreshed tokens are saved
			// but no request is resent.
			case "Wallet add coin":
			case "action atm vxu":
			default:
				break;
			}
	    } else if (response.code == -213 || response.code == -214) {
			// If no tokenExpiredListener is registered, the expiry is ignored and the activity
			// stays open.
			if (VegaSdkManager.getInstance().tokenExpiredListener == null)
				return;

			String message = parent.activity
					.getString(R.string.phienlamviechethan);
			// An empty string resource also stops here, before the listener is told or the
			// activity is finished.
			if (message.isEmpty()) {
				return;
			}
			// The configured refreshTokenType is echoed back to the listener. A value outside the
			// six named cases, or a null type, is reported as VGSDK_EXP_VXU_COIN.
			if (VegaSdkManager.getInstance().refreshTokenType != null) {
				switch (VegaSdkManager.getInstance().refreshTokenType) {
				case VGSDK_EXP_AUTO_LOGIN:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_AUTO_LOGIN);
					break;
				case VGSDK_EXP_GET_ACCOUNT:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_GET_ACCOUNT);
					break;
				case VGSDK_EXP_GET_BALANCE:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_GET_BALANCE);
					break;
				case VGSDK_EXP_PAYMENT:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_PAYMENT);
					break;
				case VGSDK_EXP_PROFILE:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_PROFILE);
					break;
				case VGSDK_EXP_VERIFY_ACCOUNT:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_VERIFY_ACCOUNT);
					break;
				default:
					VegaSdkManager.getInstance().tokenExpiredListener.onToken(
							response.code, message,
							TypeRefreshToken.VGSDK_EXP_VXU_COIN);
					break;
				}
			} else {
				VegaSdkManager.getInstance().tokenExpiredListener.onToken(
						response.code, message,
						TypeRefreshToken.VGSDK_EXP_VXU_COIN);
			}

			// The activity is closed only after the listener has been called.
			parent.activity.finish();
		} else {
			parent.activity.showToast(parent.activity
					.getString(R.string.relogin));
			// -102 is recorded on the activity, and the stored tokens stay as they were.
			parent.activity.lastErrorCode = -102;
		}
	}
}
