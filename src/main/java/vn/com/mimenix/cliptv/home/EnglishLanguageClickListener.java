/*
 * Language-dialog handler that switches the app to English. It always closes the dialog, and only
 * when the language is not already "en" does it save the choice, update the shared value, push it
 * through the activity and recreate it.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.util.LanguagePrefs;

class EnglishLanguageClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final Dialog dialog;

    EnglishLanguageClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Choosing the current language only closes the dialog, so the activity is not recreated
        // for nothing.
        if (!ClipApplication.language.equals("en")) {
            LanguagePrefs.saveLanguage(activity.getApplicationContext(), "en");
            ClipApplication.language = "en";
            activity.pushLanguage("en");
            // Recreate
            activity.recreate();
        }
    }
}
