// Stand-in for the vendor's activity-result helper (ext.sdk.result.support) that runs Google sign-in: Google sign-in is not available here.
package ext.sdk.result.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import social.google.login.helper.GoogleSignInCallback;

/**
 * The host activity hands every result to onActivityResult. Without Google Play services no
 * sign-in screen is started: each signIn reports onFailure, posted to the main thread.
 */
public class ActivityResultHelper {
    protected final Activity activity;

    public ActivityResultHelper(Activity activity) {
        this.activity = activity;
    }

    public void signIn(final GoogleSignInCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }

    /** No sign-in screen is ever started, so no result is handled here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
