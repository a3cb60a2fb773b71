/*
 * Landscape-locked screen with a drawer and toolbar that hosts the suggested-package list and
 * starts a payment when a suggestion is chosen. Setup resolves the package being extended from the
 * "PACKAGE_CHOOSE" extra, falling back to the signed-in account's current package.
 * handleSuggestPackage reads intent extras to choose between posting a close event for a home or
 * account extension and starting an SDK payment. startPayment hands the product to the payment SDK
 * with a PaymentResultListener and registers a ClipCodePayListener on the SDK manager, which
 * onDestroy clears. A PAYMENT_SUCCESS bus event finishes the screen.
 */
package vn.com.mimenix.cliptv.payment.suggestpayment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.model.SuggestPackage;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;

public class SuggestPaymentActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.logo)
    ImageView mLogo;

    @BindView(R.id.home_title)
    TextView mTitle;

    public Toolbar toolbar;

    private Bundle extras;
    private PaymentPackage paymentPackage;


    @Override
    protected int getLayoutId() {
        return R.layout.suggest_payment_activity;
    }

    @Override
    protected boolean usesDrawer() {
        return true;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        // Only the back button is offered, and it finishes the activity through
        // CloseActivityClickListener.
        btnClose.setVisibility(View.GONE);

        if (getIntent() != null) {
            extras = getIntent().getExtras();
            paymentPackage = (PaymentPackage) extras.getSerializable("PACKAGE_CHOOSE");
        }

        btnBack.setOnClickListener(new CloseActivityClickListener(SuggestPaymentActivity.this));
        btnBack.setImageResource(R.drawable.icon_back_new);
        clearImageCache();
        setTitleText(getString(R.string.suggest_payment_month_label));

        // If no account is signed in either, paymentPackage stays null; the handleSuggestPackage
        // branches check for null before reading its name.
        if (paymentPackage == null) {
            Account account = ClipApplication.account;
            if (account == null) {
                return;
            }
            paymentPackage = account.getCurrentPackage();
        }
    }

    /**
     * Shows the toolbar title and makes it visible if it was hidden. setSelected(true) is what
     * starts marquee scrolling on a TextView that uses it. Does nothing when the view is not
     * bound.
     */
    public void setTitleText(String title) {
        if (mTitle == null) {
            return;
        }
        if (mTitle.getVisibility() != View.VISIBLE)
            mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(String.valueOf(title));
        mTitle.setSelected(true);
    }

    /**
     * Only hides the toolbar logo if it is showing; it touches nothing else.
     */
    public void clearImageCache() {

        if (mLogo == null) {
            return;
        }

        if (mLogo.getVisibility() == View.VISIBLE) {
            mLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the SDK manager's clip-code callback only when it is a ClipCodePayListener, so
        // the manager stops referencing this activity. A callback of any other type set elsewhere
        // is kept.
        if (VegaSdkManager.getInstance().clickPayClipCodeListener instanceof ClipCodePayListener) {
            VegaSdkManager.getInstance().clickPayClipCodeListener = null;
        }
        super.onDestroy();
    }

    /**
     * Sets the SDK role from the package id, the account name when non-empty, and server "0", then
     * starts the SDK purchase. A price of 0 falls back to the package's P_Price: price 0 with
     * P_Price 50000 requests 50000, while price 30000 requests 30000. ClipApplication.account must
     * be non-null; handleSuggestPackage checks this before calling.
     */
    private void startPayment(PaymentPackage p, int price) {
        SDKRoleObject roleObject = new SDKRoleObject();
        roleObject.setRoleId("" + p.getId());
        if (!ClipApplication.account.getAccount_name().isEmpty())
            roleObject.setRoleName("" + ClipApplication.account.getAccount_name());
        roleObject.setServerId("0");

        VegaIdSdkApi.setRole(roleObject);

        PaymentResultListener paymentListener = new PaymentResultListener(SuggestPaymentActivity.this);

        SDKProductObject mSdkProduct = new SDKProductObject();
        mSdkProduct.setProductId("" + p.getId());
        mSdkProduct.setProductName("" + p.getName());
        mSdkProduct.setProductRequestPrice(price == 0 ? p.getP_Price() : price);


        VegaIdSdkApi.pay(mSdkProduct, paymentListener);

        // Lets a clip-code choice during the SDK flow open ClipCodeActivity for this package;
        // onDestroy removes it again.
        VegaSdkManager.getInstance().clickPayClipCodeListener = new ClipCodePayListener(SuggestPaymentActivity.this, p);
    }

    /**
     * Branch order decides the outcome: home-extend wins over account-extend, and both win over
     * paying. For example, with "idPackage" 0, an action extra of 7 and no extend flags, packageId
     * becomes 7 and a payment starts for package 7 at the suggestion's price.
     */
    public void handleSuggestPackage(SuggestPackage p) {
        if (getIntent() == null) {
            return;
        }
        int packageId = getIntent().getIntExtra("idPackage", 0);
        // Fall back to the action package id when no package id was passed
        if (packageId == 0) {
            packageId = getIntent().getIntExtra("passing type package action", 0);
        }
        boolean isHomeExtend = getIntent().getBooleanExtra("isHomeExtend", false);
        boolean isAccountExtend = getIntent().getBooleanExtra("isAccountExtend", false);
        // The extension flows do not pay here. They post a close event carrying the suggestion
        // price and the current package name for whichever screen listens.
        if (isHomeExtend) {
            PaymentPackage p1 = new PaymentPackage();
            p1.setPrice(p.getPrice());
            // The name is copied only when non-empty, whereas the account branch copies it even
            // when it is empty.
            if (paymentPackage != null && !paymentPackage.getName().isEmpty())
                p1.setName(paymentPackage.getName());
            postEvent(new PaymentEvent(PaymentEvent.PaymentEventType.CLOSE_SUGGEST_PAYMENT_HOME_FOR_EXTEND, p1));
        } else if (isAccountExtend) {
            PaymentPackage p2 = new PaymentPackage();
            p2.setPrice(p.getPrice());
            p2.setName(paymentPackage == null ? null : paymentPackage.getName());
            postEvent(new PaymentEvent(PaymentEvent.PaymentEventType.CLOSE_SUGGEST_PAYMENT_ACCOUNT_FOR_EXTEND, p2));
        } else if (packageId != 0) {
            PaymentPackage aP = new PaymentPackage();
            aP.setId(packageId);
            aP.setName(paymentPackage == null ? null : paymentPackage.getName());
            aP.setPrice(p.getPrice());

            // Without a signed-in account, the chosen suggestion is ignored.
            if (ClipApplication.account != null) {
                startPayment(aP, p.getPrice());
            }
        }
    }

    @Override
    public void onBusEvent(Object event) {
        super.onBusEvent(event);
        // Success events from any source close the screen, including the one PaymentResultListener
        // posts alongside its own finish.
        if (event instanceof PaymentEvent) {
            PaymentEvent e = (PaymentEvent) event;
            if (e.getType() == PaymentEvent.PaymentEventType.PAYMENT_SUCCESS) {
                finish();
            }
        }
    }
}
