package vn.com.mimenix.cliptv.auth.mobi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vn.com.mimenix.cliptv.R;

/**
 * Footer icon of the login screen: opens this app's store page, the web store as fallback.
 */
class IconOneClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    IconOneClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        openStore(fragment, R.string.url_cliptv);
    }

    /** Opens the store page of the app whose id is the string appId. */
    static void openStore(LoginFragment fragment, int appId) {
        if (fragment.getActivity() == null) {
            return;
        }
        String id = fragment.getString(appId);
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
