/*
 * Click handler for VerifyLoginFragment's third app icon; it forwards to openWakaMarket, which
 * opens that app's store page.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

class OpenWakaClickListener implements View.OnClickListener {
    final VerifyLoginFragment fragment;

    OpenWakaClickListener(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWakaMarket();
    }
}
