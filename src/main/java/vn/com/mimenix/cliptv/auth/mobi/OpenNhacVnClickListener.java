/*
 * Click handler for VerifyLoginFragment's second app icon; it forwards to openNhacVnMarket, which
 * opens that app's store page.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

class OpenNhacVnClickListener implements View.OnClickListener {
    final VerifyLoginFragment fragment;

    OpenNhacVnClickListener(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openNhacVnMarket();
    }
}
