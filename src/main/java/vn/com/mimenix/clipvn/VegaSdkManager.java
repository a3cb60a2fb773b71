/*
 * Holds the process-wide SDK state in one lazily created instance: configuration keys and ids,
 * device and build details, the logged-in account, session flags, display and payment settings,
 * and the host's listener callbacks. Callers reach it through getInstance and read or write its
 * public fields directly. The account requests read keys, ids and the platform from it, and the
 * auto-login callback writes isLoggedIn and account back into it. loadSettings fills the keys, ids
 * and build fields from a Context, so requests that sign or send them expect it to have run first.
 */
package vn.com.mimenix.clipvn;

import android.app.Activity;
import android.content.Context;
import android.content.BroadcastReceiver;

import vn.com.mimenix.clipvn.helper.Persistable;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.RegisterMode;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.SdkMode;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.ContactMode;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.RegisterType;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.VegaIDInitGameCompletedListener;
import vn.com.mimenix.clipvn.object.OnChangeOrientationScreenListener;
import vn.com.mimenix.clipvn.object.OnClickPayClipCodeListener;
import vn.com.mimenix.clipvn.object.OnCloseSDKListener;
import vn.com.mimenix.clipvn.object.OnCloseScreenListener;
import vn.com.mimenix.clipvn.object.OnRestoreBillingGoogleListener;
import vn.com.mimenix.clipvn.object.OnScrollTabListener;
import vn.com.mimenix.clipvn.object.OnTokenExpiredListener;
import vn.com.mimenix.clipvn.object.OnVegaIDAutoLoginListener;
import vn.com.mimenix.clipvn.object.OnVegaIDGetAccountInfoListener;
import vn.com.mimenix.clipvn.object.OnVegaIDLoginGameListener;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;
import vn.com.mimenix.clipvn.object.OnVegaIdLoginListener;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;
import vn.com.mimenix.clipvn.object.OnVegaIdVerifyListener;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRecharseCoinObject;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.object.VegaIDRechargeVxuListener;
import vn.com.mimenix.clipvn.object.VegaIDRegisterByPhoneNhacVNListener;

public class VegaSdkManager {

    /**
     * Created on the first getInstance call and reused after that; nothing in this class replaces
     * or clears it.
     */
    private static VegaSdkManager instance;

    /**
     * Static, so one pair serves the whole process; loadSettings fills both from string resources,
     * and the logout and refresh-token requests put them at the two ends of their signed text, as
     * clientKey|...|secretKey.
     */
    public static String clientKey;
    public static String secretKey;

    public SdkMode homeCallback;
    public int sdkState;
    public Persistable sdkHelper;
    public Activity activity;

    public String packageName;
    public String zoneId;
    public String appId;

    public VegaIDInitGameCompletedListener initCompletedListener;
    public RegisterType registerType = RegisterType.NORMAL_REGISTER;

    public String callbackUrl;
    public String ticket;

    /**
     * A successful auto-login sets it true, and each auto-login failure or error sets it false;
     * resetSession leaves it as it is.
     */
    public boolean isLoggedIn = false;
    public boolean isRegistered;

    public String merchantId;
    public String gameId;

    public String lastUserId = "";
    public String email = "";

    public boolean isReady;

    public boolean showLog = false;

    public String productType = "game";
    public int retryCount = 0;
    public boolean isAutoLogin = false;
    public boolean isDefaultEnabled = true;
    public String lastError = "";
    public boolean isVietnamese = true;
    public boolean isTestMode = false;
    public int loginAttempts = 0;
    public boolean isLoginDialogShown = false;
    public boolean gameSdkReady = false;
    public boolean isWaiting = false;

    public SDKProductObject productObject;
    public boolean isPaymentPending;
    public SDKRecharseCoinObject rechargeCoinObject;
    /**
     * Filled from the auto-login response, and set back to null when that response reports an
     * expired session (-213 or -214) or when resetSession runs.
     */
    public VegaIDAccountObject account = null;

    public int loginStatus;
    public String vipPackageName = "Gói VIP";
    public int vipLevel = 0;
    public boolean isVipActive = false;
    public boolean isRechargeDone = false;
    public boolean isSessionActive;
    /**
     * Picks the backend and the listener path. ZENID sends the account requests to the Zen URL and
     * any other value to the VegaID URL, while VEGAGAME makes a successful auto-login report to
     * loginGameListener instead of loginListener.
     */
    public AccountType platform = AccountType.VEGAID;
    public ContactMode loginMethod = ContactMode.PHONE;

    public String rechargeType = "type recharge vxu";
    public boolean caEnabled;
    public String appKey;
    public boolean isLoading = false;

    public String errorMessage = "";
    public String balance = "0";
    public String amount = "0";
    public String countryCode = "";
    public String description = "";
    public String note = "";

    public TypeRefreshToken refreshTokenType;
    public ServiceOTT ottService;

    public String osVersion;
    /**
     * buildNumber and buildVersion come from the host's PackageInfo in loadSettings and go out as
     * Build_Number and Build_Version with the review check.
     */
    public String buildNumber;
    public String deviceName;
    public String buildVersion;
    public String deviceId;

    public OnChangeOrientationScreenListener orientationListener;
    public String sdkVersion;
    public String language;
    public BroadcastReceiver floatingButtonReceiver;

    /**
     * Told of every auto-login error and failure with its code and message, whatever the platform;
     * on success it hears only when platform is VEGAGAME.
     */
    public OnVegaIDLoginGameListener loginGameListener;
    public OnVegaIdLoginListener loginListener;
    public OnVegaIDAutoLoginListener autoLoginListener;
    public OnVegaIDGetAccountInfoListener getAccountInfoListener;
    public OnVegaIDShowAccountInfoListener showAccountInfoListener;
    public OnVegaIdPaymentListener paymentListener;
    public OnVegaIdVerifyListener verifyListener;
    /**
     * Called when auto-login reports an expired session; resetSession does not clear it, so it
     * survives a session reset.
     */
    public OnTokenExpiredListener tokenExpiredListener;

    public VegaIDRegisterByPhoneNhacVNListener registerByPhoneListener;
    public VegaIDRechargeVxuListener rechargeVxuListener;
    public OnScrollTabListener scrollTabListener;
    public OnScrollTabListener tabScrollListener;

    public OnClickPayClipCodeListener clickPayClipCodeListener;
    public OnRestoreBillingGoogleListener restoreBillingListener;
    public OnCloseSDKListener closeSdkListener;
    public OnCloseScreenListener closeScreenListener;

    /**
     * Role of the host's user (setRole) and the player password sent with game payments.
     */
    public String phoneNumber = "";
    public String password = "";
    public String platformName = "android";
    public RegisterMode screenState = RegisterMode.PHONEORMAIL_REGISTER;
    public boolean sandboxMode;
    public boolean limitedMode;
    public boolean debugEnabled;

    /**
     * Vxu conversions: VND per Vxu (coinRate, vxuRate, exchangeRate), and the multiplier and
     * divisors the payment screens scale amounts with.
     */
    public int coinRate = 1000;
    public int vxuRate = 1000;
    public int exchangeRate = 1000;
    public int rate = 1;
    public int rateDivisor = 1;
    public int exchangeUnit = 1000;
    public int vxuMinTotalPay = 0;

    /**
     * Reads the keys and ids the host app ships as string resources (vegaid_client_key,
     * vegaid_secret_key, vegaid_merchant_id, vegaid_app_id, vegaid_partner_id, vegaid_refcode).
     */
    public void loadSettings(Context context) {
        // With no Context the method returns at once and every field keeps its earlier value,
        // which on first use leaves the keys and ids null.
        if (context == null) {
            return;
        }
        clientKey = context.getString(R.string.vegaid_client_key);
        secretKey = context.getString(R.string.vegaid_secret_key);
        merchantId = context.getString(R.string.vegaid_merchant_id);
        appId = context.getString(R.string.vegaid_app_id);
        appKey = context.getString(R.string.vegaid_partner_id);
        callbackUrl = context.getString(R.string.vegaid_refcode);
        // The build of the host app, sent with the payment-method lists.
        try {
            // Flags 0 asks for the basic PackageInfo; if the package manager cannot find its own
            // package, both build fields become empty strings rather than staying null.
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            buildNumber = String.valueOf(info.versionCode);
            buildVersion = info.versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            buildNumber = "";
            buildVersion = "";
        }
        // Sent with each login and register as Ads_CampaignId (none), Platform and IosVersion.
        osVersion = "";
        sdkVersion = "android";
        packageName = context.getPackageName();
    }

    /**
     * The first call builds the instance and later calls return the same one, so a field set
     * through it is seen by every caller.
     */
    public static VegaSdkManager getInstance() {

        if (instance == null) {
            instance = new VegaSdkManager();
        }
        return instance;
    }


    // Drops the cached account and the session-bound listeners.
    public void resetSession() {

        // tokenExpiredListener, closeSdkListener, closeScreenListener, clickPayClipCodeListener,
        // restoreBillingListener, tabScrollListener and initCompletedListener are not cleared
        // here. The keys, isLoggedIn and the tokens in PrefsStore are not touched either, so all
        // of these outlast the reset.
        account = null;
        rechargeVxuListener = null;
        scrollTabListener = null;
        orientationListener = null;
        registerByPhoneListener = null;
        loginGameListener = null;
        // sdkHelper is dropped along with the listeners, so later use of it needs a new
        // Persistable assigned first.
        sdkHelper = null;
        loginListener = null;
        autoLoginListener = null;
        getAccountInfoListener = null;
        showAccountInfoListener = null;
        paymentListener = null;
        verifyListener = null;
    }
}
