/*
 * Opens an in-app web payment screen for a URL fixed at construction, passing it in a Bundle under
 * the key "url payment".
 */
package vn.com.mimenix.clipvn.screen.register;

import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.clipvn.screen.WebPaymentFragment;

class PaymentClickListener implements View.OnClickListener {
    final RegisterFragment owner;
    final String url;

    PaymentClickListener(RegisterFragment registerFragment, String url) {
        this.owner = registerFragment;
        this.url = url;
    }

    @Override public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("url payment", this.url);
        this.owner.activity.pushFragmentWithHome(new WebPaymentFragment(), data);
    }
}
