/*
 * Click handler for VerifyLoginFragment's first app icon; it forwards to openMarketApp, which
 * opens that app's store page.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

class OpenMarketClickListener implements View.OnClickListener {
    final VerifyLoginFragment fragment;

    OpenMarketClickListener(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openMarketApp();
    }
}
