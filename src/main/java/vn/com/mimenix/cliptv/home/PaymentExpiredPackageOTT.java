/*
 * Shows the OTT expired-package notice with a message from the starting intent and a single action
 * button. The button's label and handler depend on the account's current package. The three
 * listeners are built when the activity is created, each holding this activity, and setupViews
 * chooses which one the button gets. Each listener closes the activity when clicked, the purchase
 * one only while a package is set.
 */
package vn.com.mimenix.cliptv.home;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class PaymentExpiredPackageOTT extends BaseActivity{


    Button rechargeButton;
    TextView contentText;
    ImageView backButton;
    TextView phoneSupportText;

    PaymentPackage currentPackage;
    View.OnClickListener purchaseListener = new PurchaseClickListener(this);

    View.OnClickListener registerListener = new RegisterClickListener(this);

    View.OnClickListener backListener = new PaymentExpiredBackClickListener(this);

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        rechargeButton = findViewById(R.id.btn_recharge);
        contentText = findViewById(R.id.txt_content);
        backButton = findViewById(R.id.btn_back);
        phoneSupportText = findViewById(R.id.tv_phone_support);
        backButton.setOnClickListener(backListener);
        phoneSupportText.setText(Html.fromHtml(getString(R.string.support) + "  <font color=#faad07>" + getString(R.string.phone_number_support) +"</font>"
                +getString(R.string.key_4)));
        phoneSupportText.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        // The message is read twice and only used when present, and a literal backslash-n becomes
        // a line break.
        if(bundle != null && bundle.getString("MESSAGE_ERROR") != null){
            final String mess = bundle.getString("MESSAGE_ERROR").replace("\\n", "\n");
            contentText.setText(mess);
        }


        if (ClipApplication.account != null) {
            currentPackage = ClipApplication.account.getCurrentPackage();

            // A non-OTT or missing package hides the button but keeps its space. With no account
            // at all, the button keeps its layout text and gets no listener.
            if (currentPackage != null && currentPackage.isOTT()) {

                // The code is lowercased first, so dt matches in any case.
                if (currentPackage.getCode().toLowerCase().equals("dt")) {
                    rechargeButton.setText(getResources().getString(R.string.text_button_register));
                    rechargeButton.setOnClickListener(registerListener);
                } else {
                    rechargeButton.setText(getResources().getString(R.string.giahangoi));
                    rechargeButton.setOnClickListener(purchaseListener);
                }

            } else {
                rechargeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_exprired_ott;
    }
}
