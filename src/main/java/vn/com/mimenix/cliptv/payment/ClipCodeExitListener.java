/*
 * Click handler that calls the static close() of the imported API class and then finishes the
 * ClipCodeActivity it was built with.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

class ClipCodeExitListener implements View.OnClickListener {
    final ClipCodeActivity activity;
    ClipCodeExitListener(ClipCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        VegaIdSdkApi.close();
        this.activity.finish();
    }
}
