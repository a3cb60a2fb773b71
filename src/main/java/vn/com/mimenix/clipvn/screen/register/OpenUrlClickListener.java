/*
 * Click listener made by RegisterPhoneFragment.createUrlClickListener for each app icon; opens
 * WebPaymentFragment with this URL under the "url payment" key.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.clipvn.screen.WebPaymentFragment;

class OpenUrlClickListener implements View.OnClickListener {
    final RegisterPhoneFragment fragment;
    /**
     * Fixed at construction, so each icon keeps the link it was given, even if later icons get new
     * ones.
     */
    final String url;

    OpenUrlClickListener(RegisterPhoneFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url payment", url);
        fragment.activity.pushFragmentWithHome(new WebPaymentFragment(), bundle);
    }
}
