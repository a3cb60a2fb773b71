package vn.com.mimenix.cliptv;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.vn.vega.widget.RecyclerViewWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.WelcomeActivity;
import vn.com.mimenix.cliptv.splash.SplashActivity;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.clipvn.VegaSdkManager;

/** The launch and login chain for the app-core tests and the start: fresh state, a saved account, the splash. */
public final class Session {
    private Session() {
    }

    /** A fresh backend; the app's state is a new process's already (FreshProcess). */
    public static Store fresh() {
        return Backend.reset().store;
    }

    /** An account of the phone that logged in on this device before, saved as the app's OTP login leaves it. */
    public static Store.Account saved(Store store, String phone) {
        Store.Account a = onThisDevice(store, phone);
        // a new process: the account is only in the preferences
        ClipApplication.sdkAccount = null;
        ClipApplication.deviceAccount = null;
        VegaSdkManager.getInstance().account = null;
        return a;
    }

    /** An account of the phone on this device, logged in as VerifyOtpCallback leaves it: "vega_user" saved and handed to the account SDK. */
    public static Store.Account onThisDevice(Store store, String phone) {
        Store.Account a = store.create();
        a.phone = phone;
        a.username = phone;
        String device = AppUtils.getDeviceId(RuntimeEnvironment.getApplication());
        a.devices.add(device == null ? "xxx" : device);
        SDKAccountObject sdk = new SDKAccountObject();
        sdk.mAccountId = String.valueOf(a.id);
        sdk.phone = phone;
        sdk.mAvatar = "";
        sdk.mAccessToken = a.accessToken;
        sdk.mRefreshToken = a.refreshToken;
        ClipApplication.sdkAccount = sdk;
        ClipApplication.deviceAccount = sdk;
        AppUtils.storeSdkAccount(sdk);
        return a;
    }

    /** The server's account of a, fetched as the app's auto-login does (doLogin). */
    public static void autoLogin(Store.Account a) {
        Map<String, String> login = new HashMap<>();
        login.put("phone", a.phone);
        login.put("device_id", a.devices.get(0));
        login.put("platform", "smart_phone");
        login.put("type", "auto");
        ClipApplication.account = ClipApplication.getEndPoints().doLogin(login).toBlocking().first().getData();
    }

    /**
     * Logs the phone in on the real screens as a person does: the splash, the welcome's Log in, the number, the code the
     * backend texted, then (once the payment methods that the login asks for are in) Cancel on the coupon offer.
     */
    public static void phoneLogIn(Store store, String phone) {
        WelcomeActivity welcome = reach(splash(), WelcomeActivity.class);
        Screens.click(welcome, welcome.getString(R.string.content_btnLogin));
        Activity auth = Screens.follow(welcome, 5000);
        Screens.waitUntil(() -> auth.findViewById(R.id.et_input_phone) != null, 5000);
        type(auth, R.id.et_input_phone, phone);
        auth.findViewById(R.id.btnContinue).performClick();
        Screens.waitUntil(() -> auth.findViewById(R.id.pin_hidden_edittext) != null, 5000);
        type(auth, R.id.pin_hidden_edittext, store.pendingOtp(phone));
        Screens.waitUntil(() -> ClipApplication.paymentMethods != null && Screens.click(auth, auth.getString(R.string.cancel)), 5000);
    }

    /** Opens SplashActivity with the intent, lets the review check answer and the splash delay pass. */
    public static Activity splash(Intent intent) {
        Activity splash = Screens.launch(SplashActivity.class, intent);
        Screens.waitUntil(() -> ClipApplication.isFirstLaunch || VegaSdkManager.getInstance().loginAttempts != 0, 3000);
        Screens.pass(2000);
        return splash;
    }

    public static Activity splash() {
        return splash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Follows the screens the app opens from the activity until one of the type shows; null if none does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T reach(Activity from, Class<T> type) {
        for (Activity next = from; (next = Screens.follow(next, 5000)) != null; ) {
            if (type.isInstance(next)) {
                Screens.settle(500);
                return (T) next;
            }
        }
        return null;
    }

    /** Types the text as a person would, one character at a time. */
    public static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** The drawer's menu rows of HomeActivity, each bound as the menu shows it. */
    public static List<View> drawer(Activity home) {
        RecyclerView menu = ((RecyclerViewWrapper) home.findViewById(R.id.navList)).getRecyclerView();
        List<View> rows = new ArrayList<>();
        // the menu is built once the server's menus are in
        for (int i = 0; menu.getAdapter() != null && i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(i));
            menu.getAdapter().bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    public static List<String> drawerTexts(Activity home) {
        List<String> texts = new ArrayList<>();
        for (View row : drawer(home)) texts.addAll(Screens.texts(row));
        return texts;
    }
}
