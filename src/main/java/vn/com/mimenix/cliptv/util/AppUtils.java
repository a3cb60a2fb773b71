package vn.com.mimenix.cliptv.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.PreferenceUtil;
import com.vn.vega.net.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.ContentHisDuration;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.PaymentMethod;
import vn.com.mimenix.cliptv.model.Program;
import vn.com.mimenix.cliptv.show.ShowDetailActivity;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

/**
 * Helpers shared by the screens: device id, sharing, opening a show, the update dialog, the
 * saved SDK account and small text formats.
 */
public class AppUtils {

    /** The device's id, or null when the system has none. */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Shares a short link to the content's page through ACTION_SEND. */
    public static void shareLink(Context context, String link) {
        Activity activity = unwrapActivity(context);
        if (activity == null || link == null || link.isEmpty()) {
            return;
        }
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(link))
                .buildShortDynamicLink()
                .addOnCompleteListener(activity, new ShareLinkListener(activity));
    }

    /** Called with a show's id: opens the show. */
    public static void shareLink(Context context, int showId) {
        openShowDetail(context, showId);
    }

    /** Loads the show and plays it from its default or suggested episode. */
    public static void loadProgramDetail(Context context, int programId) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(ClipApplication.getEndPoints().programDetail(programId));
        request.setCallback(new PlayProgramCallback(context));
        request.setContext(context);
        request.execute();
    }

    /** Opens the show's detail screen. */
    public static void openShowDetail(Context context, int programId) {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("id category detail", programId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Tells the user a new version exists; "update" opens the market, "close" dismisses. */
    public static void showUpdateDialog(String message, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_force_update);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(Html.fromHtml(String.valueOf(message)));
        Button btnClose = dialog.findViewById(R.id.btn_force_close);
        btnClose.setText(activity.getString(R.string.force_dialog_pass_label));
        btnClose.setOnClickListener(new DialogDismissListener(dialog));
        dialog.findViewById(R.id.btn_force_update).setOnClickListener(new MarketOpenListener(activity, dialog));
        dialog.show();
    }

    /** The activity behind a view's context, or null. */
    public static Activity unwrapActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A touch that lands outside every one of the views hides the keyboard. */
    public static void hideKeyboardOnTouchOutside(Activity activity, MotionEvent event, ArrayList<View> views) {
        if (activity == null || event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (views != null) {
            for (View view : views) {
                if (view == null) {
                    continue;
                }
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return;
                }
            }
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The account's package expiry as dd/MM/yyyy, or the server's text when it sends no timestamp. */
    public static String getExpiredDateText() {
        Account account = ClipApplication.account;
        if (account == null) {
            return "";
        }
        if (account.getExpiredTimeStamp() > 0) {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(account.getExpiredTimeStamp() * 1000L));
        }
        return account.getExpired_time();
    }

    /** HTML to its plain text; null gives "". */
    public static String toPlainText(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /** The films as the getHisDuration request's JSON: [{"content_id":"12"}, ...]. */
    public static String idsToJson(List<Film> films) {
        List<ContentHisDuration> list = new ArrayList<>();
        if (films != null) {
            for (Film film : films) {
                list.add(new ContentHisDuration(String.valueOf(film.getId())));
            }
        }
        return new Gson().toJson(list);
    }

    /** The programs as the getHisDuration request's JSON. */
    public static String programsToJson(List<Program> programs) {
        List<ContentHisDuration> list = new ArrayList<>();
        if (programs != null) {
            for (Program program : programs) {
                list.add(new ContentHisDuration(String.valueOf(program.getId())));
            }
        }
        return new Gson().toJson(list);
    }

    /** Saves the account under "vega_user", where the next launch logs in with it. */
    public static void storeSdkAccount(SDKAccountObject account) {
        PreferenceUtil.putString(ClipApplication.getInstance(), "vega_user", new Gson().toJson(account));
        // The account SDK pays and shows the profile only for its own logged-in account: hand this one on.
        VegaIDAccountObject sdk = new VegaIDAccountObject();
        sdk.mId = account.mAccountId;
        sdk.mName = account.mName;
        // The SDK's screens read its texts as its server sends them: empty, never null.
        sdk.mMobile = account.phone == null ? "" : account.phone;
        sdk.mEmail = account.email == null ? "" : account.email;
        sdk.mFullName = account.mFullName == null ? "" : account.mFullName;
        sdk.mAvatar = account.mAvatar == null ? "" : account.mAvatar;
        sdk.mAccess_Token = account.mAccessToken;
        sdk.mRefresh_Token = account.mRefreshToken;
        VegaSdkManager.getInstance().account = sdk;
    }

    /**
     * Asks which payment methods the account may use. The login screen that asks finishes before
     * the answer, so the request has no owner and the answer always lands.
     */
    public static void loadPaymentMethods(Activity activity, HttpRequest.ResponseCallback<VegaObject<ArrayList<PaymentMethod>>> callback) {
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(ClipApplication.getEndPoints().paymentMethods());
        request.setCallback(callback);
        request.execute();
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** A price with its thousands grouped by dots: 100000 gives "100.000". */
    public static String formatMillisSuffix(long value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,###", symbols).format(value);
    }

    /** The signature of the device check; see {@link HashUtils#signParams}. */
    public static String buildSignature(String secret, String deviceId, String os, String platform, String version, String key) {
        return HashUtils.signParams(secret, deviceId, os, platform, version, key);
    }

    /**
     * Copies what url serves into file. A download that fails part-way deletes the half-written
     * file, so it never counts as cached, and the error is thrown on.
     */
    public static void downloadToFile(String url, File file) throws IOException {
        try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
             FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }
}
