package vn.com.mimenix.cliptv.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialogs opened from several screens.
 */
public class DialogFragmentFactory {

    /**
     * Shows a programme's schedule text (time, title, description) over the activity. Nothing is
     * shown once the activity is finishing.
     */
    public static void showEpgIframeDialog(Activity activity, String content, int programId, int channelId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
