/*
 * Hosts the expired-package screens and runs the renewal payment. onCreate reads the used-days
 * value from the launching intent. When the global account has a current package, it shows
 * ExpiredTrialPackeageFragment in the expired container through switchFragment. A
 * CLOSE_SUGGEST_PAYMENT event renews the current package through the SDK, with
 * PaymentResultListener receiving the result and ClipCodePayListener registered as the SDK
 * manager's clip-code handler. A payment result reloads the profile and shows a success dialog
 * whose button swaps in AccountInfoFragment.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.fragment.FragmentSwitcher;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.PaymentEvent;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnClickPayClipCodeListener;
import vn.com.mimenix.clipvn.object.OnVegaIdPaymentListener;
import vn.com.mimenix.clipvn.object.SDKProductObject;
import vn.com.mimenix.clipvn.object.SDKRoleObject;

public class ExpiredPackageActtivity extends BaseActivity {

    @BindView(R.id.home_title)
    TextView mTitle;

    @BindView(R.id.btn_close)
    ImageView btnClose;
    /**
     * First holds the intent extras; when a fragment is shown it is replaced by a new bundle
     * holding only the package time.
     */
    private Bundle bundle;
    private long bundleTimeCurrent;
    /**
     * Current package of the global account, taken in onCreate; it stays null with no account or
     * package, and then no fragment is shown.
     */
    private PaymentPackage paymentPackage;


    /**
     * Read from the CURRENT_USE_DATE_PACKAGE extra; Bundle.getFloat gives 0 when that key is
     * absent.
     */
    private float bundleTimePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null) {
            paymentPackage = ClipApplication.account.getCurrentPackage();
        }

        // With no extras the container stays empty and only the close button is wired.
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();

            bundleTimePackage = bundle.getFloat("CURRENT_USE_DATE_PACKAGE");
            bundleTimeCurrent = bundle.getLong("BUNDLE_TIME_CURRENT");
            if (paymentPackage != null) {
                // The value is sent again under BUNDLE_TIME_PACKAGE, the key
                // ExpiredTrialPackeageFragment reads.
                bundle = new Bundle();
                bundle.putFloat("BUNDLE_TIME_PACKAGE", bundleTimePackage);
                switchFragment(new ExpiredTrialPackeageFragment(), bundle);
            }

        }

        btnClose.setOnClickListener(new ActivityCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Only a listener of type ClipCodePayListener is removed from the shared SDK manager; a
        // listener of any other type is left in place.
        if (VegaSdkManager.getInstance().clickPayClipCodeListener instanceof ClipCodePayListener) {
            VegaSdkManager.getInstance().clickPayClipCodeListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack while it has entries; otherwise the activity is finished.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // Large screens get their own layout; both layouts must hold the bound views and
        // container_expired.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.activity_expired_packge_tablet;
        } else {
            return R.layout.activity_expired_packge;
        }
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    /**
     * Replaces the content of container_expired with the given fragment and hands it the bundle as
     * arguments; DialogDismissListener passes null.
     */
    public void switchFragment(Fragment fragment, Bundle bundle) {
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher(R.id.container_expired,
                getSupportFragmentManager(), fragment);
        fragmentSwitcher.setArguments(bundle);
        fragmentSwitcher.prepare();
        fragmentSwitcher.setAction(FragmentSwitcher.Action.REPLACE);
        fragmentSwitcher.commit();
    }

    public void setTitle(String title) {
        // Does nothing when the title view is not bound. Otherwise it shows the view, sets the
        // text (null becomes "null") and selects it, which a marquee TextView needs in order to
        // scroll.
        if (mTitle == null) return;
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(String.valueOf(title));
        mTitle.setSelected(true);
    }

    // PAYMENT VEGA ID

    private void startRenewal(PaymentPackage paymentPackage, int sdkMonthlyCost) {
        // Needs ClipApplication.account to be non-null. The package id is sent as the role id, the
        // account name as the role name, and the server id is "0". A sdkMonthlyCost of 0 makes the
        // requested price fall back to the package's P_Price.
        SDKRoleObject roleObject = new SDKRoleObject();
        roleObject.setRoleId(paymentPackage.getId() + "");
        roleObject.setRoleName(ClipApplication.account.getAccount_name() + "");
        roleObject.setServerId("0");

        VegaIdSdkApi.setRole(roleObject);

        // bind on result listener
        OnVegaIdPaymentListener onResultListener = new PaymentResultListener(this);

        SDKProductObject sdkProduct = new SDKProductObject();
        sdkProduct.setProductId(paymentPackage.getId() + "");
        sdkProduct.setProductName(paymentPackage.getName() + "");
        sdkProduct.setProductRequestPrice(sdkMonthlyCost == 0 ? paymentPackage.getP_Price() : sdkMonthlyCost);
        VegaIdSdkApi.pay(sdkProduct, onResultListener);

        // bind on pay clip code listener
        OnClickPayClipCodeListener payClipCodeListener = new ClipCodePayListener(this, paymentPackage);
        // The clip-code handler is registered after pay is called, keyed to this same package.
        VegaSdkManager.getInstance().clickPayClipCodeListener = payClipCodeListener;
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof PaymentEvent) {
            PaymentEvent event = (PaymentEvent) o;
            if (event.getType() == PaymentEvent.PaymentEventType.CLOSE_SUGGEST_PAYMENT) {
                int monthlyCost;
                // The event's package only supplies the price, and the current package is the one
                // renewed. For example, an event package priced 50000 requests 50000, while null
                // data or a price of 0 sends 0 and so uses P_Price.
                PaymentPackage paymentPackage = (PaymentPackage) event.getData();
                if (paymentPackage != null) {
                    monthlyCost = paymentPackage.getPrice();
                } else {
                    monthlyCost = 0;
                }
                startRenewal(ClipApplication.account.getCurrentPackage(), monthlyCost);

                AnalyticsTracker.getInstance(this).trackMenu("Click gia h\u1ea1n g\u00f3i", 6, "");
            }
        }
    }

    void showSuccessDialog() {
        // Cannot be cancelled by back or an outside touch, so its close button is the only way
        // out.
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_paycode_cliptv_success);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView btn_close = dialog.findViewById(R.id.btn_closea);
        TextView message = dialog.findViewById(R.id.message);
        message.setText(getString(R.string.pay_package_success));
        btn_close.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }


    // profile

    void loadProfile() {
        // Owned by this activity; ProfileCallback replaces ClipApplication.account when the reply
        // has code 0.
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.profile());
        request.setCallback(new ProfileCallback(this));
        request.setOwner(this);
        request.execute();
    }
}
