/*
 * Language-dialog handler that switches the app to Tagalog ("tl"). It always closes the dialog,
 * and only when the language is not already "tl" does it save the choice, update the shared value,
 * push it and recreate the activity.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.util.LanguagePrefs;

class TagalogLanguageClickListener implements View.OnClickListener {

    final HomeActivity activity;
    final Dialog dialog;

    TagalogLanguageClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Choosing the language already in use only closes the dialog.
        if (!ClipApplication.language.equals("tl")) {
            LanguagePrefs.saveLanguage(activity.getApplicationContext(), "tl");
            ClipApplication.language = "tl";
            activity.pushLanguage("tl");
            // Recreate
            activity.recreate();
        }

    }
}
