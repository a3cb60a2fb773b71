package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

import vn.com.mimenix.cliptv.R;

/**
 * Footer icon of the login screen: opens the store page of R.string.url_waka.
 */
class IconThreeClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    IconThreeClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IconOneClickListener.openStore(fragment, R.string.url_waka);
    }
}
