/*
 * Launch screen that decides where the user goes at start-up. onSetup records the screen height,
 * hides the main layout and calls showInitialScreen, which restores the account saved as JSON.
 * Without a saved account, a first launch shows the welcome fragment and later launches go to
 * AuthActivity. With one, loginWithAccount runs a chained key, device-validation and login
 * request. AccountLoginCallback then drives checkPushToken, payment loading and checkForceUpdate,
 * whose callbacks end in openHome or the update dialog. Static ClipApplication fields carry the
 * state shared with those callbacks.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.vn.vega.base.fragment.FragmentSwitcher;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;


import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.FragmentFactory;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.PaymentMethod;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.util.HashUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

public class WelcomeActivity extends BaseActivity {

    /**
     * Log tag used here and by AccountLoginCallback.
     */
    String TAG = WelcomeActivity.class.getName();
    /**
     * Read by PaymentMethodsCallback, which serializes it into preferences under
     * "VEGA_PAYMENT_METHOD".
     */
    ArrayList<PaymentMethod> paymentMethods;
    /**
     * Hidden in onSetup until a screen is chosen. The no-account path and the failure paths of
     * AccountLoginCallback make it visible again.
     */
    @BindView(R.id.activity_main_view)
    FrameLayout mainLayout;
    /**
     * Firebase performance trace covering the login request chain. loginWithAccount creates and
     * starts it, and AccountLoginCallback.onFinish stops it.
     */
    Trace loginTrace;

    /**
     * Returns the account that AccountLoginCallback saved as JSON under "vega_user", or null when
     * getString yields null.
     */
    private SDKAccountObject getSavedAccount() {
        String json = PreferenceUtil.getString(this, "vega_user");
        if (json == null) {
            return null;
        }
        return (new Gson()).fromJson(json, SDKAccountObject.class);
    }

    /**
     * The saved account is published to ClipApplication.sdkAccount before branching, even when it
     * is null. For example, with no saved account and isFirstLaunch false, AuthActivity starts and
     * this activity finishes without committing a fragment.
     */
    private void showInitialScreen() {
        SDKAccountObject sdkAccountObject = getSavedAccount();
        ClipApplication.sdkAccount = sdkAccountObject;
        FragmentFactory.Screen screen;

        if (sdkAccountObject == null) {
            mainLayout.setVisibility(View.VISIBLE);
            // Only the first-launch case reaches the fragment commit below, because the other case
            // returns after starting AuthActivity.
            if (ClipApplication.isFirstLaunch) {
                screen = FragmentFactory.Screen.WELCOME;
            } else {
                // The login screens run inside AuthActivity, which they cast their host to.
                startActivity(new Intent(this, AuthActivity.class));
                finish();
                return;
            }
            (new FragmentSwitcher(R.id.main_view, getSupportFragmentManager(), FragmentFactory.createFragment(screen))).commit();
        } else {
            // The else branch guarantees a non-null account, which loginWithAccount needs because
            // it reads account.phone directly.
            loginWithAccount(ClipApplication.sdkAccount);
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when at most one back-stack entry remains.
        // super.onBackPressed is never called, so with a deeper stack the press does nothing and
        // no fragment is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit_app);

            // On large screens the dialog width comes from a dimension resource and the dialog is
            // centred. Elsewhere the dialog theme's size applies.
            if (ClipApplication.getInstance().isLargeScreen()) {
                android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams();
                layoutparams.copyFrom(dialog.getWindow().getAttributes());
                layoutparams.width = (int) getResources().getDimension(R.dimen.dialog_logout_acc);
                layoutparams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                layoutparams.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(layoutparams);
            }
            // The back key cannot cancel the dialog, but a touch outside it dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);

            TextView cancel = dialog.findViewById(R.id.btn_cancel_logout);
            TextView exit = dialog.findViewById(R.id.btn_accept_logout);
            cancel.setOnClickListener(new CancelDialogListener(this, dialog));
            exit.setOnClickListener(new ExitDialogListener(this, dialog));

            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * true starts HomeActivity with RECOVERY_MODE set to false and finishes this activity. false
     * only hides progress and leaves the user on this screen.
     */
    public void openHome(boolean startHome) {
        Log.e(TAG, "===>Show home");
        if (startHome) {
            Intent intent = new Intent(this, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("RECOVERY_MODE", false);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            hideProgress();
        }
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    /**
     * Does nothing unless a server account is set, because member_id comes from
     * ClipApplication.account. PushCheckCallback calls this, and the result goes to
     * PushResultCallback, which does not act on it.
     */
    final void registerPushToken(String pushToken) {
        if (ClipApplication.account != null) {
            HashMap hashmap = new HashMap();
            hashmap.put("device_id", AppUtils.getDeviceId(getApplicationContext()));
            hashmap.put("push_id", pushToken);
            hashmap.put("os", "ANDROID");
            hashmap.put("push_type", "firebase");
            hashmap.put("member_id", ClipApplication.account.getAccountId());
            hashmap.put("type", "auto");
            HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
            apirequest.setRequest(ClipApplication.getEndPoints().registerPushNotification(hashmap));
            apirequest.setCallback(new PushResultCallback(this));
            apirequest.setContext(getApplicationContext());
            apirequest.execute();
        }
    }

    @Override
    protected void onSetup(Bundle bundle) {
        super.onSetup(bundle);
        // The display height is read through the deprecated getHeight and stored app-wide before
        // any screen is built.
        Display display =  getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int screenHeight = display.getHeight();
        ClipApplication.getInstance().setScreenHeight(screenHeight);
        // Hidden so nothing shows while showInitialScreen decides; that method and
        // AccountLoginCallback reveal it again.
        mainLayout.setVisibility(View.GONE);
        showInitialScreen();
    }


    /**
     * A null or empty phone becomes "" in the login parameters. A null device id becomes "" in the
     * login map but "xxx" in the validation call and its signature.
     */
    private void loginWithAccount(SDKAccountObject account) {
        String deviceId = AppUtils.getDeviceId(this);
        HashMap hashMap = new HashMap();
        if (account.phone == null || account.phone.length() <= 0) {
            hashMap.put("phone", "");
        } else {
            hashMap.put("phone", account.phone);
        }
        hashMap.put("device_id", deviceId != null ? deviceId : "");
        hashMap.put("platform", "smart_phone");
        hashMap.put("type", "auto");
        final EndPoints endPoints = ClipApplication.getEndPoints();
        // The trace starts before the request is built, so it measures the whole chain. It ends in
        // AccountLoginCallback.onFinish.
        loginTrace = FirebasePerformance.getInstance().newTrace("app/account/auth");
        loginTrace.start();
        // Fetch a random key, validate the device with a signature over it, then log in
        rx.Observable request = endPoints.getRandomKey().flatMap((rx.functions.Func1) (rx.functions.Func1<VegaObject, rx.Observable>) vegaObject ->
                endPoints.validateDevice(ClipApplication.language, "smart_phone", deviceId == null ? "xxx" : deviceId, "1.0",
                        HashUtils.signParams("YOUR_SIGNING_KEY", deviceId == null ? "xxx" : deviceId, "android", "smart_phone", "1.0", ((String) vegaObject.getData())), "android")
        ).flatMap((rx.functions.Func1) (rx.functions.Func1<VegaObject, rx.Observable>) vegaObject -> endPoints.doLogin(hashMap));
        // Executing the request runs all three steps in order. Each step starts only after the
        // previous one emits, the random key from the first response is cast to String and fed
        // into the signature, and the callback receives only the doLogin response.
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setRequest(request);
        apiRequest.setCallback(new AccountLoginCallback(this, account));
        apiRequest.setContext(this);
        apiRequest.execute();
    }

    /**
     * Returns early when no server account is set. Otherwise it asks the server about this token,
     * and PushCheckCallback registers it when the code is non-zero. AccountLoginCallback calls
     * this only for a non-empty registration id.
     */
    void checkPushToken(String pushToken) {
        if (ClipApplication.account == null) {
            return;
        }
        HashMap hashmap = new HashMap();
        hashmap.put("device_id", AppUtils.getDeviceId(this));
        hashmap.put("push_id", pushToken);
        hashmap.put("member_id", ClipApplication.account.getAccountId());
        // These identifiers and the token are logged at error level.
        Log.e(TAG, "member_id" + ClipApplication.account.getAccountId());
        Log.e(TAG, "device_id" + AppUtils.getDeviceId(this));
        Log.e(TAG, "token" + pushToken);
        HttpRequest.ApiRequest apirequest = new HttpRequest.ApiRequest();
        apirequest.setRequest(ClipApplication.getEndPoints().checkPushNotification(hashmap));
        apirequest.setCallback(new PushCheckCallback(this, pushToken));
        apirequest.setContext(this);
        apirequest.execute();
    }

    /**
     * The dialog cannot be dismissed by the back key or by an outside touch, so one of its two
     * buttons must handle it. The close label depends on isForce, and the update button opens the
     * store or the URL through MarketLinkListener.
     */
    public void showForceUpdateDialog(String urlUpdate, String message, boolean isForce, boolean checkForFail) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_force_update);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        Button btnClose = dialog.findViewById(R.id.btn_force_close);
        Button btnUpdate = dialog.findViewById(R.id.btn_force_update);
        // String.valueOf renders a null message as "null". The text is then parsed as HTML.
        tvMessage.setText(Html.fromHtml(String.valueOf(message)));
        if (isForce) {
            btnClose.setText(getString(R.string.force_dialog_quit_app_label));
        } else {
            btnClose.setText(getString(R.string.force_dialog_pass_label));
        }
        btnClose.setOnClickListener(new ForceUpdateDialogListener(this, isForce, dialog, checkForFail));
        btnUpdate.setOnClickListener(new MarketLinkListener(this, urlUpdate));
        dialog.show();
    }

    /**
     * Sends the installed versionName to the server. If the package lookup fails, openHome runs
     * directly and p stays null, so no request is made.
     */
    public void checkForceUpdate(final boolean checkAgainOnFail) {
        PackageInfo p = null;
        try {
            p = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            openHome(checkAgainOnFail);
        }

        // When the lookup succeeded, ForceUpdateCallback receives the result and calls openHome or
        // showForceUpdateDialog.
        if (p != null)  {
            HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
            apiRequest.setRequest(ClipApplication.getEndPoints().checkForceUpdate(p.versionName, "android"));
            apiRequest.setCallback(new ForceUpdateCallback(this, checkAgainOnFail));
            apiRequest.setContext(this);
            apiRequest.execute();
        }
    }

    /**
     * After a no-network retry click, and only when the device is now connected, this calls
     * showContent and then repeats showInitialScreen. With a saved account, that starts a fresh
     * login.
     */
    @Override
    public void onBusEvent(Object event) {
        super.onBusEvent(event);
        if (event instanceof ClickEvent) {
            if (((ClickEvent) event).getType() == ClickEvent.ClickEventType.NO_NETWORK_RETRY_CLICK && NetworkUtil.isConnected(this)) {
                showContent();
                showInitialScreen();
            }
        }
    }

    /**
     * No items are added, and returning true still accepts the empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
