package vn.com.mimenix.clipvn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.Store;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnVegaIDShowAccountInfoListener;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;

/** The account SDK as a host screen uses it: a fresh backend, the host activity, the SDK screens it opens. */
final class SdkSession {
    Store store;
    Activity host;
    Activity sdk;

    /** A fresh backend and SDK state; a host screen set up as cliptv sets the SDK up (setActivity, platform 0). */
    static SdkSession start() {
        SdkSession s = new SdkSession();
        s.store = Backend.reset().store;
        s.host = Robolectric.buildActivity(Activity.class).setup().get();
        VegaIdSdkApi.setActivity(s.host);
        VegaIdSdkApi.setPlatform(0);
        return s;
    }

    /** Lets replies still on their way to the test's screens land under its state. */
    static void end() {
        Screens.settle(200);
    }

    /** Opens the SDK screen the host started. */
    Activity follow() {
        sdk = Screens.follow(host, 2000);
        waitFor(() -> screen() != null && screen().getView() != null);
        return sdk;
    }

    Fragment screen() {
        return ((FragmentActivity) sdk).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** True when the SDK shows the named screen. */
    boolean showing(String fragment) {
        return screen() != null && screen().getView() != null && screen().getClass().getSimpleName().equals(fragment);
    }

    static boolean waitFor(java.util.function.BooleanSupplier condition) {
        return Screens.waitUntil(condition, 10000);
    }

    /** Waits for the condition; fails naming the SDK screen, its texts and the last toast. */
    void await(java.util.function.BooleanSupplier condition) {
        if (!waitFor(condition)) {
            throw new AssertionError("not reached; toast: " + ShadowToast.getTextOfLatestToast() + "; " + Screens.describe(sdk != null ? sdk : host));
        }
    }

    void type(int id, String text) {
        ((TextView) sdk.findViewById(id)).setText(text);
    }

    /** Taps the visible view showing this text (a tab, a row). */
    void clickText(String text) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(sdk.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Taps a button of the dialog the SDK showed last. */
    static void answerDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the account centre as the host's profile button does. */
    void openAccountCentre(OnVegaIDShowAccountInfoListener listener) {
        VegaIdSdkApi.showAccountInfo(listener);
        follow();
        waitFor(() -> sdk.findViewById(R.id.user_detail_password_img) != null);
    }

    void click(int id) {
        View v = sdk.findViewById(id);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A VegaID account in the store with this password, logged in as the host app leaves it after
     * its own login (AppUtils.storeSdkAccount, then the SDK's saved tokens).
     */
    Store.Account loggedIn(String username, String password) {
        Store.Account a = store.create();
        a.username = username;
        a.password = md5(password);
        SDKAccountObject sdk = new SDKAccountObject();
        sdk.mAccountId = "" + a.id;
        sdk.mName = a.username;
        sdk.mAccessToken = a.accessToken;
        sdk.mRefreshToken = a.refreshToken;
        AppUtils.storeSdkAccount(sdk);
        PrefsStore.saveAccessToken(host, VegaSdkManager.getInstance().account);
        PrefsStore.saveRefreshToken(host, a.refreshToken);
        return a;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
