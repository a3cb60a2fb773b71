package vn.com.mimenix.projectbase.f.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import vn.com.mimenix.projectbase.R;

@Deprecated
public class RequestErrors {

    public static String[] exemptMethods;

    protected static Response.ErrorListener createErrorListener(ApiCallback callback, Context context) {
        return new ErrorResponseListener(callback, context);
    }

    /**
     * load exempt methods.
     * see R.array.method_not_listen_time_out
     *
     * @param context NonNull
     */
    public static void loadExemptMethods(Context context) {
        // isTimeoutHandled only sees exemptions after this has run.
        exemptMethods = context.getResources().getStringArray(R.array.method_not_listen_time_out);
    }

    /**
     * is timeout handled
     *
     * @param method method to check against the exempt methods
     * @return FALSE if method contains one of the exempt methods
     */
    public static boolean isTimeoutHandled(String method) {
        // Matching is by substring: a method that contains any exempt entry counts as exempt.
        // Before loadExemptMethods runs, or for an empty method, every method counts as handled.
        if (exemptMethods != null && !TextUtils.isEmpty(method)) {
            for (int i = 0, length = exemptMethods.length; i < length; i++) {
                String exemptMethod = exemptMethods[i];
                if (method.contains(exemptMethod)) return false;
            }
        }
        return true;
    }

}
