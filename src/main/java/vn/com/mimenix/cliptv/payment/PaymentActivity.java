/*
 * Activity that only supplies the payment layout; its initContent is empty, so it binds no views
 * or content of its own.
 */
package vn.com.mimenix.cliptv.payment;

import android.os.Bundle;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;

public class PaymentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.payment_activity;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
    }
}
