/*
 * Static entry points the host app calls into the SDK. Nearly every method reads or writes fields
 * on the VegaSdkManager singleton, which acts as shared state between these calls and the SDK
 * screens. Methods that use the stored activity read it from the manager, so setActivity is
 * expected to run first; checkReview silently does nothing without it. Screen flows start
 * VegaIDActivityHome or VegaIDActivityBilling with a "screen show" or "flag" extra. Their
 * listeners are handed over either through CallbackRegistry under the key "put callback interface"
 * or by being stored directly on the manager.
 */
package vn.com.mimenix.clipvn.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.floating.FloatingButton;
import vn.com.mimenix.clipvn.google.billing.VegaIDRechargeGoogleActivity;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CallbackRegistry;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.account.CheckReviewRequest;
import vn.com.mimenix.clipvn.object.OnCheckReviewListener;
import vn.com.mimenix.clipvn.object.OnCloseSDKListener;
import vn.com.mimenix.clipvn.object.OnTokenExpiredListener;
import vn.com.mimenix.clipvn.object.OnVegaIDLoginGameListener;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;
import vn.com.mimenix.clipvn.object.OnVegaIdLoginListener;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.object.VegaIDGetBalanceListener;
import vn.com.mimenix.clipvn.payment.VegaIdBalanceHandler;
import vn.com.mimenix.projectbase.list.ObjectCallback;

import wei.mark.standout.StandOutWindow;

public class VegaIdSdkApi {

    /**
     * Activity the floating-button receiver was last registered on. Hiding unregisters from this
     * activity even if the manager's activity has changed since.
     */
    private static Activity receiverActivity;

    public static enum RegisterType {
        QUICK_REGISTER,
        NORMAL_REGISTER;
    }

    public static enum SdkMode {
        VGSDK_EN_CLIPK,
        VGSDK_AN_CLIPK;
    }

    public static enum ContactMode {
        EMAIL,
        PHONE,
        EMAIL_OR_PHONE,
        CONFIRM_REGISTER_EMAIL;
    }

    public static enum FRAGMENT_TYPE {
        RESEND_EMAIL,
        CONFIRM_REGISTER_MAIL;
    }

    /**
     * Intent extra holding the email a screen works on.
     */
    public static final String BUNDLE_EMAIL = "bundle email";


    public static enum RegisterMode {
        GONE_REGISTER_VIA_MAIL_PHONE,
        PHONE_REGISTER,
        EMAIL_REGISTER,
        PHONEORMAIL_REGISTER;
    }

    public static enum PaymentMethod2 {
        CARD,
        ATM,
        VISA,
        GOOGLE,
        VXU,
        CLOSE_APP,
        CLIPCARD,
        TELCO,
        MOMO,
        DEFAULT;
    }

    public interface VegaIDInitGameCompletedListener {
    }

    /**
     * Returns the same singleton this class mutates, so callers can read the SDK state directly.
     */
    public static VegaSdkManager getInstance() {
        return VegaSdkManager.getInstance();
    }

    public static enum LoginType {
        REGISTER_USERNAME,
        REGISTER_EMAIL,
        REGISTER_PHONE,
        NORMAL_LOGIN,
        LOGIN_FACEBOOK,
        LOGIN_GOOGLE,
        LOGIN_QUICK;
    }

    public static enum AccountAction {
        LOGOUT,
        CHANGE_AVATAR,
        CHANGE_EMAIL,
        CHANGE_PHONE,
        CONNECT_SOCIAL,
        UPDATE_INFO,
        UPDATE_IDENTITY,
        CANCEL_CONNECT,
        RECHASE_ZEN,
        RECHARGE_VXU,
        CLOSE_APP,
        CHANGE_PASSWORD,
        UPGRADE_ACCOUNT;
    }

    public static enum AccountType {
        VEGAID,
        VEGAGAME,
        ZENID,
        GABAID,
        GAME_OFFLINE;
    }


    /**
     * The mode is kept in the manager's homeCallback field.
     */
    public static void setMode(SdkMode mode){
        VegaSdkManager.getInstance().homeCallback = mode;
    }

    /**
     * Stores the host activity that most other methods here use, then loads settings from it
     * immediately.
     */
    public static void setActivity(Activity activity) {
        VegaSdkManager.getInstance().activity = activity;
        VegaSdkManager.getInstance().loadSettings(activity);
    }

    /**
     * The platform value is kept in retryCount. pay treats 2 as the choice that opens the Google
     * recharge screen.
     */
    public static void setPlatform(int platform) {
        VegaSdkManager.getInstance().retryCount = platform;
    }

    /**
     * The billing and home close actions invoke this listener before finishing their activities.
     */
    public static void setOnCloseListener(OnCloseSDKListener listener) {
        VegaSdkManager manager = VegaSdkManager.getInstance();
        manager.closeSdkListener = listener;
    }

    public static void setTokenExpiredListener(OnTokenExpiredListener listener) {
        VegaSdkManager manager = VegaSdkManager.getInstance();
        manager.tokenExpiredListener = listener;
    }

    /**
     * Requests the review check and reports the result to the listener.
     */
    public static void checkReview(OnCheckReviewListener onCheckReviewListener) {
        // Without a stored activity the request is never sent, and the listener is never called.
        Activity activity = VegaSdkManager.getInstance().activity;
        if (activity != null) {
            CheckReviewRequest api = new CheckReviewRequest();
            api.setContext(activity);
            // CheckReviewCallback converts the response into onResultReview calls and caches the
            // attempt count on the manager.
            ObjectCallback callback = new CheckReviewCallback(onCheckReviewListener);
            api.setCallback(callback);
            api.send();
        }
    }

    public static void getBalance(VegaIDGetBalanceListener balanceListener) {
        VegaSdkManager manager = VegaSdkManager.getInstance();
        // The refresh type is set to the balance case before the handler starts, so it is already
        // in place when the request runs.
        manager.refreshTokenType = TypeRefreshToken.VGSDK_EXP_GET_BALANCE;
        VegaIdBalanceHandler handler = new VegaIdBalanceHandler();
        handler.setBalanceListener(balanceListener);
        handler.startGetBalance();
    }


    /**
     * Shows the login screen.
     */
    public static void startLogin(Context context, OnVegaIdLoginListener listener) {
        // Both flags are cleared before the login screen opens, as loginGame also does.
        VegaSdkManager.getInstance().gameSdkReady = false;
        VegaSdkManager.getInstance().caEnabled = false;
        Intent intent = new Intent(context, VegaIDActivityHome.class);
        intent.putExtra("screen show", "show login");
        // The listener goes into CallbackRegistry under the shared key "put callback interface",
        // the same key HomeAccountInfoListener reads back.
        CallbackRegistry.getInstance().put("put callback interface", listener);
        context.startActivity(intent);
    }

    /**
     * login game
     */
    public static void loginGame(boolean check, OnVegaIDLoginGameListener loginGameCallback) {
        VegaSdkManager.getInstance().caEnabled = false;
        VegaSdkManager.getInstance().gameSdkReady = false;
        // With check false, the login-game screen opens. With check true, a saved non-empty access
        // token leads to a timestamp request; with no token, the callback fails at once with -1
        // and no screen opens.
        if (!check) {
            Intent context = new Intent(VegaSdkManager.getInstance().activity, VegaIDActivityHome.class);
            context.putExtra("screen show", "show login game");
            CallbackRegistry.getInstance().put("put callback interface", loginGameCallback);
            VegaSdkManager.getInstance().activity.startActivity(context);
        } else if (!PrefsStore.getAccessToken(VegaSdkManager.getInstance().activity).isEmpty()) {
            // This path stores the callback on the manager instead of the registry, and does so
            // before the asynchronous timestamp request is made.
            VegaSdkManager.getInstance().loginGameListener = loginGameCallback;
            AppUrlHelper.requestTimestamp(VegaSdkManager.getInstance().activity, new TimeSyncListener());
        } else {
            loginGameCallback.onLogin(-1, "Chưa login", null, null);
        }
    }

    /**
     * Show account manage
     */
    public static void showAccountInfo(OnVegaIDShowAccountInfoListener showAccountInterface) {
        Activity context;
        // The account screen opens only when an account is held. Otherwise the not-logged-in toast
        // shows, and the listener is neither stored nor called.
        if (VegaSdkManager.getInstance().account != null) {
            context = VegaSdkManager.getInstance().activity;
            Intent intent = new Intent(context, VegaIDActivityHome.class);
            intent.putExtra("screen show", "show account information");
            CallbackRegistry.getInstance().put("put callback interface", showAccountInterface);
            VegaSdkManager.getInstance().activity.startActivity(intent);
            return;
        }
        Toast.makeText(VegaSdkManager.getInstance().activity, VegaSdkManager.getInstance().activity.getString(R.string.not_login), Toast.LENGTH_SHORT).show();
    }

    public static void pay(SDKProductObject product,OnVegaIdPaymentListener vegaExtPaymentInterface) {
        Context context;
        Intent intent;
        // Without an account only a toast is shown; the payment listener is never stored or
        // called.
        if (VegaSdkManager.getInstance().account == null) {
            Toast.makeText(VegaSdkManager.getInstance().activity, VegaSdkManager.getInstance().activity.getString(R.string.not_login), Toast.LENGTH_SHORT).show();
            return;
        }
        VegaSdkManager.getInstance().refreshTokenType = TypeRefreshToken.VGSDK_EXP_PAYMENT;
        // Product fields go into manager fields with unrelated names: id into deviceName, name
        // into language, type into countryCode and request price into vipLevel.
        VegaSdkManager.getInstance().deviceName = product.getProductId();
        VegaSdkManager.getInstance().language = product.getProductName();
        VegaSdkManager.getInstance().countryCode = product.getProductType();
        VegaSdkManager.getInstance().rechargeType = "thanh toán gói cước";
        VegaSdkManager.getInstance().vipLevel = product.getProductRequestPrice();
        VegaSdkManager.getInstance().paymentListener = vegaExtPaymentInterface;
        // Any platform value other than 2 opens the billing screen, passing the product as
        // "amount" and its name as "package amount". With 2, the Google recharge activity opens
        // with no extras.
        if (VegaSdkManager.getInstance().retryCount != 2) {
            context = VegaSdkManager.getInstance().activity;
            intent = new Intent(context, VegaIDActivityBilling.class);
            intent.putExtra("flag", "thanh toán gói cước");
            intent.putExtra("amount", product);
            intent.putExtra("package amount",product.getProductName());
            VegaSdkManager.getInstance().activity.startActivity(intent);
            return;
        }
        context = VegaSdkManager.getInstance().activity;
        intent = new Intent(context, VegaIDRechargeGoogleActivity.class);
        VegaSdkManager.getInstance().activity.startActivity(intent);

    }
    /**
     * Logs an app event through AppEventsLogger only when both an account and an activity are set.
     * packageMoney is stored under the "date time" key, and any exception from the logger is
     * printed and swallowed.
     */
    public static void logEvent(String event, String packageMoney, String money) {

        VegaIDAccountObject account = VegaSdkManager.getInstance().account;
        if (account != null&&VegaSdkManager.getInstance().activity != null) {
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(VegaSdkManager.getInstance().activity);
                Bundle params = new Bundle();
                params.putString("User ID", account.mId);
                params.putString("User Name", account.mName);
                params.putString("money",money);
                params.putString("date time",packageMoney);
                logger.logEvent(event, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the close-screen listener when one is set; otherwise it does nothing.
     */
    public static void close(){
        if(VegaSdkManager.getInstance().closeScreenListener!=null) VegaSdkManager.getInstance().closeScreenListener.onClose();
    }

    /**
     * Role fields go into manager fields with different names: role id into phoneNumber, role name
     * into email and server id into lastUserId.
     */
    public static void setRole(SDKRoleObject roleObject) {
        VegaSdkManager.getInstance().phoneNumber = roleObject.getRoleId();
        VegaSdkManager.getInstance().email = roleObject.getRoleName();
        VegaSdkManager.getInstance().lastUserId=roleObject.getServerId();
    }

    public static void toggleFloatingButton(boolean show) {
        Activity activity;
        IntentFilter filter;
        // Showing sets isPaymentPending. Hiding calls StandOutWindow.closeAll and unregisterReceiver only
        // while that flag is set.
        if (show) {
            // caEnabled stays true while the button is shown and is cleared again on hide.
            VegaSdkManager.getInstance().caEnabled = true;
            VegaSdkManager.getInstance().isPaymentPending=true;
            StandOutWindow.show(VegaSdkManager.getInstance().activity, FloatingButton.class, 0);
            activity = VegaSdkManager.getInstance().activity;
            if (activity != null) {
                filter = new IntentFilter();
                // The floating button receiver is registered for these two actions only when an
                // activity is present.
                filter.addAction("com.action.SHOW_WINFORMATION_USER");
                filter.addAction("com.action.SHOW_LOGIN_SCREEN");
                // The receiver is created once and reused. It keeps the login and account
                // listeners the manager held at creation, so later changes to those listeners do
                // not reach it.
                if (VegaSdkManager.getInstance().floatingButtonReceiver == null) {
                    FloatingButtonLoginReceiver receiver = new FloatingButtonLoginReceiver();
                    receiver.loginListener = VegaSdkManager.getInstance().loginListener;
                    receiver.accountInfoListener = VegaSdkManager.getInstance().showAccountInfoListener;
                    VegaSdkManager.getInstance().floatingButtonReceiver = receiver;
                }
                // Each show registers the receiver again on the current activity, and
                // receiverActivity keeps only the latest one.
                VegaSdkManager.getInstance().activity.registerReceiver(VegaSdkManager.getInstance().floatingButtonReceiver, filter);
                receiverActivity = activity;
                return;
            }
            return;
        }
        if(VegaSdkManager.getInstance().isPaymentPending){
            StandOutWindow.closeAll(VegaSdkManager.getInstance().activity, FloatingButton.class);
            // Unregistering uses receiverActivity, the activity where registration happened, and
            // clears it so the same activity is not unregistered twice.
            if (receiverActivity != null&&VegaSdkManager.getInstance().floatingButtonReceiver !=null) {
                receiverActivity.unregisterReceiver(VegaSdkManager.getInstance().floatingButtonReceiver);
                receiverActivity = null;
            }
        }

        // Both flags are reset on every hide, whether or not the button was showing.
        VegaSdkManager.getInstance().isPaymentPending=false;
        VegaSdkManager.getInstance().caEnabled = false;

    }

}
