// Stand-in for the Google sign-in helper (social.google.login.helper): Google sign-in is not available here.
package social.google.login.helper;

import android.app.Activity;

import ext.sdk.result.support.ActivityResultHelper;

/** Signs in with Google for the activity; see ActivityResultHelper for the stand-in's answer. */
public class GoogleSignInHelper extends ActivityResultHelper {

    public GoogleSignInHelper(Activity activity) {
        super(activity);
    }
}
