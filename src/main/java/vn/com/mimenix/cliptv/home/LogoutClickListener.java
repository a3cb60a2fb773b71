/*
 * Confirm handler for the logout dialog in HomeActivity. It posts an event that closes the mini
 * player, clears the filter preferences and drops the player's left view. Only after that does it
 * dismiss the dialog and finish the activity, so cleanup runs while the activity is still alive.
 */
package vn.com.mimenix.cliptv.home;

import android.app.Dialog;
import android.view.View;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.state.PlaybackState;
import vn.com.mimenix.cliptv.util.LanguagePrefs;

class LogoutClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final Dialog dialog;

    LogoutClickListener(HomeActivity homeActivity, Dialog dialog) {
        this.activity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CLOSE_MINI_PLAYER));
        LanguagePrefs.getFilterPrefs(this.activity).edit().clear().apply();
        PlaybackState.getInstance().setLeftView(null);
        this.dialog.dismiss();
        this.activity.finish();
    }
}
