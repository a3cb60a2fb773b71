/*
 * Picks base URLs from string resources and offers small activity helpers. Each of the four URL
 * getters reads SdkManager's activity and returns an empty string when there is none. Otherwise it
 * picks the sandbox or production resource: SdkManager's sandboxMode decides once isRegistered is
 * set, and the is_sandbox boolean resource decides before that. fetchAccessToken starts a request
 * chain: the token reply goes to TokenResponseListener, which starts a geo lookup whose reply sets
 * SdkManager's isTestMode.
 */
package vn.com.mimenix.clipvn.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.account.GeoIpTokenRequester;
import vn.com.mimenix.clipvn.object.OnTimeListener;

public class AppUrlHelper {

    /**
     * Unlike the other getters, a failure while reading the flag is caught here and leaves
     * isSandbox false, so the production URL is returned.
     */
    public static String getVegaIdUrl() {
        Activity activity = SdkManager.getInstance().activity;

        if (activity != null) {
            boolean isSandbox = false;
            try {
                if (SdkManager.getInstance().isRegistered) {
                    isSandbox = SdkManager.getInstance().sandboxMode;
                } else {
                    isSandbox = activity.getResources().getBoolean(R.bool.is_sandbox);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.e("APP_CONFIG", "IS_SANDBOX: " + isSandbox + "URL ID: " + activity.getString(isSandbox ? R.string.sanbox_url_vegaid : R.string.base_url_vegaid));
            return activity.getString(isSandbox ? R.string.sanbox_url_vegaid : R.string.base_url_vegaid);
        }

        // Callers get an empty string, not null, when no activity is set.
        Log.e("Error set url", "Context Null");
        return "";
    }

    /**
     * Makes the same choice as getVegaIdUrl, but an exception from the resource lookup propagates
     * to the caller.
     */
    public static String getBillingUrl() {
        Activity activity = SdkManager.getInstance().activity;

        if (activity != null) {
            boolean isSandbox;
            if (SdkManager.getInstance().isRegistered) {
                isSandbox = SdkManager.getInstance().sandboxMode;
            } else {
                isSandbox = activity.getResources().getBoolean(R.bool.is_sandbox);
            }
            Log.e("APP_CONFIG", "IS_SANDBOX: " + isSandbox + "URL BILLING ID: " + activity.getString(isSandbox ? R.string.sanbox_url_billing_vegaid : R.string.base_url_billing));
            return activity.getString(isSandbox ? R.string.sanbox_url_billing_vegaid : R.string.base_url_billing);
        }

        return "";
    }

    /**
     * Uses the same sandbox choice as getBillingUrl, for the zen URL resources.
     */
    public static String getZenUrl() {
        Activity activity = SdkManager.getInstance().activity;
        if (activity == null) {
            return "";
        }
        boolean isSandbox;
        if (SdkManager.getInstance().isRegistered) {
            isSandbox = SdkManager.getInstance().sandboxMode;
        } else {
            isSandbox = activity.getResources().getBoolean(R.bool.is_sandbox);
        }
        Log.e("APP_CONFIG", "IS_SANDBOX: " + isSandbox + "URL ZEN: " + activity.getString(isSandbox ? R.string.sanbox_url_zenid : R.string.base_url_zenid));
        return activity.getString(isSandbox ? R.string.sanbox_url_zenid : R.string.base_url_zenid);
    }

    public static String getBillingZenUrl() {
        Activity activity = SdkManager.getInstance().activity;
        if (activity == null) {
            return "";
        }
        boolean isSandbox;
        if (SdkManager.getInstance().isRegistered) {
            isSandbox = SdkManager.getInstance().sandboxMode;
        } else {
            isSandbox = activity.getResources().getBoolean(R.bool.is_sandbox);
        }
        Log.e("APP_CONFIG", "IS_SANDBOX: " + isSandbox + "URL BILLING ZEN: " + activity.getString(isSandbox ? R.string.sanbox_url_billing_zenid : R.string.base_url_billing_zenid));
        return activity.getString(isSandbox ? R.string.sanbox_url_billing_zenid : R.string.base_url_billing_zenid);
    }

    /**
     * Does nothing for a null or finishing activity. Using the decor view's window token hides the
     * keyboard whatever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Calls the listener synchronously, before returning, with the value from
     * CryptoUtil.getTimestamp().
     */
    public static void requestTimestamp(Context context, final OnTimeListener timeListener) {
        final String timeStamp = CryptoUtil.getTimestamp();
        timeListener.onResult(timeStamp);
    }

    /**
     * Results arrive only through the listeners. A token error is just logged by
     * ForeignCheckErrorListener, and the geo lookup then never starts.
     */
    public static void fetchAccessToken(Context context) {
        GeoIpTokenRequester requester = new GeoIpTokenRequester(context);
        requester.setListener(new TokenResponseListener(context));
        requester.setErrorListener(new ForeignCheckErrorListener());
        requester.send();
    }
}
