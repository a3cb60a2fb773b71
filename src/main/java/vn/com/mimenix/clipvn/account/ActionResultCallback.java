/*
 * Continues a SaltRequest once its first call returns. On a connection error it dismisses the
 * progress view and shows a -404 error. On a server failure it dismisses progress and toasts the
 * server's message. On success it stores response.data as the manager's ticket, then uses
 * owner.requestMode to pick one follow-up request. That request is built from the owner's fields
 * plus response.data and started at once, while modes 0, 1, 2, 3, 20 and 26 first fetch a
 * timestamp through AppUrlHelper and pass this callback and the response to a listener. The
 * owner's fields are read only when the reply arrives, so they must be set before the first call
 * is sent.
 */
package vn.com.mimenix.clipvn.account;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.payment.AddCoinTask;
import vn.com.mimenix.clipvn.payment.AddGameOfflineRequest;
import vn.com.mimenix.clipvn.payment.AtmAddVxuRequest;
import vn.com.mimenix.clipvn.payment.AtmPayment;
import vn.com.mimenix.clipvn.payment.AtmPaymentRequest;
import vn.com.mimenix.clipvn.payment.CardAddGameOfflineRequest;
import vn.com.mimenix.clipvn.payment.CardPayment;
import vn.com.mimenix.clipvn.payment.CardPaymentRequest;
import vn.com.mimenix.clipvn.payment.CardPaymentSession;
import vn.com.mimenix.clipvn.payment.CardRechargeRequest;
import vn.com.mimenix.clipvn.payment.CardRequest;
import vn.com.mimenix.clipvn.payment.CoinAddRequest;
import vn.com.mimenix.clipvn.payment.CoinPaymentRequest;
import vn.com.mimenix.clipvn.payment.CoinPurchase;
import vn.com.mimenix.clipvn.payment.CoinRechargePayment;
import vn.com.mimenix.clipvn.payment.CoinRefreshRequest;
import vn.com.mimenix.clipvn.payment.CoinRequest;
import vn.com.mimenix.clipvn.payment.DeductRequest;
import vn.com.mimenix.clipvn.payment.MomoPackageRequest;
import vn.com.mimenix.clipvn.payment.MomoPaymentRequest;
import vn.com.mimenix.clipvn.payment.MomoPurchaseRequest;
import vn.com.mimenix.clipvn.payment.MomoRechargeRequest;
import vn.com.mimenix.clipvn.payment.MomoRechargeConfirmRequest;
import vn.com.mimenix.clipvn.payment.PurchaseRequest;
import vn.com.mimenix.clipvn.payment.RechargeMobileRequest;
import vn.com.mimenix.clipvn.payment.RechargePackageSession;
import vn.com.mimenix.clipvn.payment.TopupRequest;
import vn.com.mimenix.clipvn.payment.VxuPayment;
import vn.com.mimenix.clipvn.payment.WalletAddPackageRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.model.ApiError;

class ActionResultCallback extends ObjectCallback {
    /**
     * Request whose fields feed every branch below: activity for the UI, requestMode for the
     * switch, and the ids, amounts, tokens and callback handed to each follow-up request.
     */
    final SaltRequest owner;

    ActionResultCallback(SaltRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
        // With no activity attached the error is dropped without touching any UI.
        if (owner.activity == null) return;

        owner.activity.dismissProgress();

        // connection problem
        owner.activity.showError(-404, message);
    }

    @Override 
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        // A detached owner means nothing is stored and no follow-up starts, even when the call
        // succeeded.
        if (owner.activity == null) return;
        // The ticket is written before the switch, so any follow-up that reads it from the manager
        // sees this reply's value. A requestMode outside 0 to 36 matches no case, so success then
        // only stores the ticket and starts nothing.
        if (success) {
            // keep the returned value in the manager
            VegaSdkManager.getInstance().ticket = response.data;

            // continue with the request that was waiting for this response
            switch (owner.requestMode) {
                // Mode 0 does no work here beyond a timestamp request; ProfileSaveListener
                // receives this callback and the response to carry the step on, as the listeners
                // for modes 1, 2, 3, 20 and 26 do.
                case 0:
                    AppUrlHelper.requestTimestamp(owner.activity, new ProfileSaveListener(this, response));
                    break;
                case 1:
                    AppUrlHelper.requestTimestamp(owner.activity, new SubmitRequestListener(this, response));
                    break;
                case 2:
                    AppUrlHelper.requestTimestamp(owner.activity, new AccountInfoListener(this, response));
                    break;
                case 3:
                    AppUrlHelper.requestTimestamp(owner.activity, new ChangePasswordListener(this, response));
                    break;
                // Mode 4 depends on the host app. When MiscUtils.isClipApp is true it runs the
                // same AddCoinTask as mode 5, and the inner break skips the card payment;
                // otherwise a CardPaymentRequest is built with owner.price.
                case 4:
                    if (MiscUtils.isClipApp(owner.activity)) {
                        AddCoinTask task2 = new AddCoinTask(owner.activity, owner.requestQueue, owner.deviceId, owner.clientToken, owner.userId, response.data);
                        task2.setToken(owner.token);
                        task2.execute();
                        break;
                    }
                    CardPaymentRequest paymentRequest = new CardPaymentRequest(owner.activity, owner.requestQueue, owner.price, owner.deviceId, owner.clientToken, owner.userId, response.data);
                    paymentRequest.start();
                    break;
                // Mode 5 always adds coins, with owner.token set on the task before execute.
                case 5:
                    AddCoinTask task1 = new AddCoinTask(owner.activity, owner.requestQueue, owner.deviceId, owner.clientToken, owner.userId, response.data);
                    task1.setToken(owner.token);
                    task1.execute();
                    break;
                // Modes 6, 10, 11 and 12 take the same merchant, order, channel and price
                // arguments; mode 6 passes returnUrl where the other three pass roleId.
                case 6:
                    VxuPayment payment =
                            new VxuPayment(owner.activity, owner.requestQueue, owner.merchantId, owner.orderInfo, owner.channelId, owner.price, owner.returnUrl, owner.notifyUrl, response.data);
                    payment.startPayment();
                    break;
                case 7:
                    // Modes 7 and 36 both pass owner.amount and owner.accessToken with the
                    // response data; mode 7 calls addVxuCoin and mode 36 calls start.
                    CoinAddRequest addRequest = new CoinAddRequest(owner.activity, owner.requestQueue, owner.amount, owner.accessToken, response.data);
                    addRequest.addVxuCoin();
                    break;
                // Modes 8 and 9 pass owner.salt and owner.clientSecret with the amount; mode 8
                // sends a deduction and mode 9 requests a payment.
                case 8:
                    DeductRequest deductRequest = new DeductRequest(owner.activity, owner.requestQueue, owner.amount, owner.salt, owner.clientSecret, response.data);
                    deductRequest.sendDeduct();
                    break;
                case 9:
                    TopupRequest topupRequest = new TopupRequest(owner.activity, owner.requestQueue, owner.amount, owner.salt, owner.clientSecret, response.data);
                    topupRequest.requestPayment();
                    break;
                case 10:
                    CoinRechargePayment coinRechargePayment = new CoinRechargePayment(owner.activity, owner.requestQueue, owner.merchantId, owner.orderInfo, owner.channelId, owner.price, owner.roleId, owner.notifyUrl, response.data);
                    coinRechargePayment.startPayment();
                    break;
                case 11:
                    WalletAddPackageRequest walletAddPackageRequest = new WalletAddPackageRequest(owner.activity, owner.requestQueue, owner.merchantId, owner.orderInfo, owner.channelId, owner.price, owner.roleId, owner.notifyUrl, response.data);
                    walletAddPackageRequest.send();
                    break;
                case 12:
                    AtmPayment atmPayment = new AtmPayment(owner.activity, owner.requestQueue, owner.merchantId, owner.orderInfo, owner.channelId, owner.price, owner.roleId, owner.notifyUrl, response.data);
                    atmPayment.startPayment();
                    break;
                // Modes 13 and 14 build the same CoinRequest with the manager's stored password.
                // They differ only in the action string and in sending owner.amount versus
                // owner.price.
                case 13:
                    CoinRequest coinRequest = new CoinRequest(owner.activity, owner.requestQueue, "wallet_addcoin", owner.amount, VegaSdkManager.getInstance().password, response.data);
                    coinRequest.requestCoin();
                    break;
                case 14:
                    CoinRequest coinRequest2 = new CoinRequest(owner.activity, owner.requestQueue, "visa_addcoin", owner.price, VegaSdkManager.getInstance().password, response.data);
                    coinRequest2.requestCoin();
                    break;
                // Mode 15 repeats mode 34 exactly: the response data becomes the access token and
                // owner.amount the amount.
                case 15:
                    AtmPaymentRequest atmPaymentRequest = new AtmPaymentRequest(owner.activity);
                    atmPaymentRequest.setAccessToken(response.data);
                    atmPaymentRequest.setAmount(owner.amount);
                    atmPaymentRequest.startPayment();
                    break;
                // Modes 16, 17, 18, 24, 27, 30 and 31 hand owner.callback to the new request, so
                // the caller's handler receives that request's outcome.
                case 16:
                    RechargeMobileRequest rechargeMobileRequest = new RechargeMobileRequest(owner.activity, owner.requestQueue, owner.phone, owner.callback);
                    rechargeMobileRequest.setOrderInfo(response.data);
                    rechargeMobileRequest.send();
                    break;
                case 17:
                    RechargePackageSession packageSession = new RechargePackageSession(owner.activity);
                    packageSession.setOrderParams(owner.orderRef, owner.phone, owner.accountId, owner.price, owner.notifyUrl, response.data);
                    packageSession.setRequestHandler(owner.callback);
                    packageSession.startRequest();
                    break;
                case 18:
                    MomoPackageRequest momoPackageRequest = new MomoPackageRequest(owner.activity);
                    momoPackageRequest.setProductName(owner.price);
                    momoPackageRequest.setCallback(owner.callback);
                    momoPackageRequest.setProductCode(owner.accountId);
                    momoPackageRequest.setMerchantKey(response.data);
                    momoPackageRequest.requestPackage();
                    break;
                // Integer.parseInt throws NumberFormatException unless owner.price is a plain
                // decimal integer such as "1000", which parses to 1000. The same holds for modes
                // 25 and 32, and nothing here catches it.
                case 19:
                    MomoRechargeConfirmRequest rechargeRequest = new MomoRechargeConfirmRequest(owner.activity);
                    rechargeRequest.setOrderId(owner.orderId);
                    rechargeRequest.setRoleId(owner.productCode);
                    rechargeRequest.setAmount(Integer.parseInt(owner.price));
                    rechargeRequest.setPlayerName(owner.clientSecret);
                    rechargeRequest.setTransactionId(response.data);
                    rechargeRequest.requestPayment();
                    break;
                case 20:
                    AppUrlHelper.requestTimestamp(owner.activity, new QuickLoginTimeListener(this, response));
                    break;
                case 21:
                    // Mode 21 copies the device id, client token and user id from the owner and
                    // uses the response data as the app key before start.
                    CardRechargeRequest request = new CardRechargeRequest(owner.activity);
                    request.setDeviceId(owner.deviceId);
                    request.setToken(owner.clientToken);
                    request.setUserId(owner.userId);
                    request.setAppKey(response.data);
                    request.start();
                    break;
                case 22:
                    // Modes 22 and 23 put owner.amount into setOrderId and setUserKey
                    // respectively; the response data becomes the product code or the server id.
                    AtmAddVxuRequest atmAddVxuRequest = new AtmAddVxuRequest(owner.activity);
                    atmAddVxuRequest.setProductCode(response.data);
                    atmAddVxuRequest.setOrderId(owner.amount);
                    atmAddVxuRequest.send();
                    break;
                case 23:
                    CoinRefreshRequest coinRefreshRequest = new CoinRefreshRequest(owner.activity);
                    coinRefreshRequest.setServerId(response.data);
                    coinRefreshRequest.setUserKey(owner.amount);
                    coinRefreshRequest.sendCoinRefresh();
                    break;
                case 24:
                    MomoRechargeRequest rechargeRequest2 = new MomoRechargeRequest(owner.activity);
                    rechargeRequest2.setOrderId(owner.amount);
                    rechargeRequest2.setCallback(owner.callback);
                    rechargeRequest2.setTransactionRef(response.data);
                    rechargeRequest2.start();
                    break;
                // Mode 25 feeds owner.productCode into the request time and owner.clientSecret
                // into the client token; its amount must parse as in mode 19.
                case 25:
                    CardPayment cardPayment = new CardPayment(owner.activity);
                    cardPayment.setOrderId(owner.orderId);
                    cardPayment.setRequestTime(owner.productCode);
                    cardPayment.setClientToken(owner.clientSecret);
                    cardPayment.setServerId(response.data);
                    cardPayment.setAmount(Integer.parseInt(owner.price));
                    cardPayment.startPayment();
                    break;
                case 26:
                    AppUrlHelper.requestTimestamp(owner.activity, new UpdateProfileListener(this, response));
                    break;
                case 27:
                    CardRequest cardRequest = new CardRequest(owner.activity);
                    cardRequest.setPlayerName(owner.price);
                    cardRequest.setExtraInfo(response.data);
                    cardRequest.setCallback(owner.callback);
                    cardRequest.requestCard();
                    break;
                case 28:
                    // Mode 28 passes null as the second argument and the manager's vipLevel as
                    // text, so a level of 3 is sent as "3".
                    CardAddGameOfflineRequest request2 = new CardAddGameOfflineRequest(owner.activity, null, ""+ VegaSdkManager.getInstance().vipLevel, owner.deviceId, owner.clientToken, owner.userId, response.data);
                    request2.setAppName(owner.appName);
                    request2.send();
                    break;
                case 29:
                    AddGameOfflineRequest request3 = new AddGameOfflineRequest(owner.activity);
                    request3.setAppName(owner.appName);
                    request3.setSessionToken(response.data);
                    request3.sendAddGameOffline();
                    break;
                case 30:
                    // Mode 30 takes the channel from owner.orderId and the partner key from
                    // owner.phone; the response data is the secret key.
                    PurchaseRequest purchaseRequest = new PurchaseRequest(owner.activity);
                    purchaseRequest.setSecretKey(response.data);
                    purchaseRequest.setChannel(owner.orderId);
                    purchaseRequest.setPartnerKey(owner.phone);
                    purchaseRequest.setDescription(owner.description);
                    purchaseRequest.setRequestId(owner.requestId);
                    purchaseRequest.setListener(owner.callback);
                    purchaseRequest.requestPayment();
                    break;
                case 31:
                    CardPaymentSession session = new CardPaymentSession(owner.activity);
                    session.setRoleInfo(owner.price);
                    session.setSalt(response.data);
                    session.setRequestHandler(owner.callback);
                    session.startRequest();
                    break;
                case 32:
                    MomoPaymentRequest payment2 = new MomoPaymentRequest(owner.activity);
                    payment2.setTransactionId(owner.orderId);
                    payment2.setProductCode(owner.productCode);
                    payment2.setAmount(Integer.parseInt(owner.price));
                    payment2.setExtraInfo(owner.clientSecret);
                    payment2.setSecretKey(response.data);
                    payment2.start();
                    break;
                case 33:
                    MomoPurchaseRequest momoPurchaseRequest = new MomoPurchaseRequest(owner.activity, owner.requestQueue, owner.deviceId, owner.clientToken, owner.userId, response.data);
                    momoPurchaseRequest.start();
                    break;
                case 34:
                    AtmPaymentRequest atmPaymentRequest2 = new AtmPaymentRequest(owner.activity);
                    atmPaymentRequest2.setAccessToken(response.data);
                    atmPaymentRequest2.setAmount(owner.amount);
                    atmPaymentRequest2.startPayment();
                    break;
                // Mode 35 gets the same arguments as mode 14 but goes through
                // CoinPurchase.startPurchase.
                case 35:
                    CoinPurchase coinPurchase = new CoinPurchase(owner.activity, owner.requestQueue, "visa_addcoin", owner.price, VegaSdkManager.getInstance().password, response.data);
                    coinPurchase.startPurchase();
                    break;
                case 36:
                    CoinPaymentRequest request4 = new CoinPaymentRequest(owner.activity, owner.requestQueue, owner.amount, owner.accessToken, response.data);
                    request4.start();
                    break;
            }
        } else {
            // On failure the response is reparsed as JSON to read "message". If that field is
            // absent, the JSONException is printed and the message the request read is shown
            // instead.
            owner.activity.dismissProgress();
            try {
                JSONObject jsErr = new JSONObject(response.toString());
                owner.activity.showToast(jsErr.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
                owner.activity.showToast(response.message);
            }
        }
    }
}
