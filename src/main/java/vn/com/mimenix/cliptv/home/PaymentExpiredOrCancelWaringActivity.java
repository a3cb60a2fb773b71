/*
 * Shows a full-screen notice with buttons to leave, open the payment package list, or renew, built
 * from an error code and message passed in the starting intent. Views and click methods are wired
 * by PaymentExpiredOrCancelWaringActivity_ViewBinding, so the annotated fields are only usable
 * after binding. setupViews reads the extras and, for code 405, resets the shared account's
 * current package id to 0 before the screen is shown.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.ListPaymentPackageActivity;

public class PaymentExpiredOrCancelWaringActivity extends BaseActivity{
    @BindView(R.id.btn_recharge)
    TextView txtRegister;
    @BindView(R.id.txt_content)
    TextView content;
    private PaymentPackage currentPackage;
    int errorCode;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_phone_support)
    TextView tv_phone_support;

    @OnClick(R.id.btn_back)
    public void BackClick() {
        finish();
    }
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Below Jelly Bean the window fullscreen flag hides the status bar; from Jelly Bean on,
        // the decor view's system UI flag is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        if (ClipApplication.account != null) {
            currentPackage = ClipApplication.account.getCurrentPackage();
        }
        // The support line is built as HTML with the phone number coloured, and it is hidden right
        // after.
        tv_phone_support.setText(Html.fromHtml(getString(R.string.support) + "  <font color=#faad07>" + getString(R.string.phone_number_support) +"</font>"
                +getString(R.string.key_4)));
        tv_phone_support.setVisibility(View.GONE);
        txtRegister.setVisibility(View.VISIBLE);
        txtRegister.setText(R.string.register_payment_label);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // A missing CODE_ERROR extra reads as 0, so only an explicit 405 takes the reset
            // branch.
            errorCode = bundle.getInt("CODE_ERROR");
            final String mess = bundle.getString("MESSAGE_ERROR");
            if(mess != null){
                // Senders may pass a literal backslash-n, which is turned into a real line break.
                content.setText(mess.replace("\\n", "\n"));
            }
            if(errorCode == 405){
                if (ClipApplication.account != null) {
                    // If the account holds no package, setId throws; the catch then installs a
                    // fresh package with id 0, so either way the account ends with package id 0.
                    try {
                        ClipApplication.account.getCurrentPackage().setId(0);
                    } catch (Exception e){
                        e.printStackTrace();
                        PaymentPackage p = new PaymentPackage();
						p.setId(0);
                        ClipApplication.account.setCurrentPackage(p);
                    }
                    txtRegister.setText(R.string.register_payment_label);
                }
            } else {
                if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null && ClipApplication.account.getCurrentPackage().getCode().toLowerCase().equals("dt")) {
                    txtRegister.setText(R.string.register_payment_label);
                }
            }
            // Whichever branch runs above, the button ends labelled register_payment_label.
            txtRegister.setText(R.string.register_payment_label);

        }
    }

    @OnClick(R.id.btn_cancel) public void cancelClick(){
        finish();
    }

    /**
     * Opens the package list without finishing, so back returns to this notice.
     */
    @OnClick(R.id.btn_change) public void changeClick(){
        Intent intent_new = new Intent(PaymentExpiredOrCancelWaringActivity.this, ListPaymentPackageActivity.class);
        startActivity(intent_new);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_exprired_waring;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A tap opens the package list and closes this notice only when ClipApplication.isFirstLaunch
     * is set; otherwise the tap does nothing.
     */
    @OnClick(R.id.btn_recharge) public void rechargeClick() {
        if(ClipApplication.isFirstLaunch) {
            Intent intent = new Intent(PaymentExpiredOrCancelWaringActivity.this, ListPaymentPackageActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
