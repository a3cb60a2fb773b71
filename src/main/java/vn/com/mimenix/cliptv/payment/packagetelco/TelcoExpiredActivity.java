/*
 * Landscape-locked screen that tells the user their telco package has expired and names the
 * signed-in account's current package. Setup fills the message from the global account and then
 * binds the back and continue buttons to this activity. Its one click handler just finishes the
 * activity, so both buttons behave the same.
 */
package vn.com.mimenix.cliptv.payment.packagetelco;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class TelcoExpiredActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.btn_continue)
    Button btnContinue;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    PaymentPackage paymentPackage;

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.telco_expired_activity;
    }

    private void bindListeners() {
        btnBack.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
    }

    private void showExpiredMessage() {
        Account account = ClipApplication.account;

        // With no signed-in account the message keeps its layout text, but setup still goes on to
        // bind the buttons.
        if (account == null) {
            return;
        }

        paymentPackage = account.getCurrentPackage();

        // The current package must be non-null here; its name fills the format argument of
        // telco_payment_expired.
        String text = getString(R.string.telco_payment_expired, paymentPackage.getName());
        tvMessage.setText(text);
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        showExpiredMessage();
        bindListeners();
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
