/*
 * Hosts the payment package screens and is locked to landscape. On start it sets up the toolbar
 * and hides the logo. Then, based on the application-wide account's current package, it shows
 * either a close button with the subscribe title or a back button with the change-package title.
 * Other screens are placed into its home container through showFragment, and each one is added to
 * the back stack.
 */
package vn.com.mimenix.cliptv.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class ListPaymentPackageActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.btn_cast) MediaRouteButton btn_cast;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.home_title)
    TextView mTitle;
    public Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.payment_activity;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        toolbar =  findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        clearImageCache();
        try {
            PaymentPackage paymentPackage = ClipApplication.account.getCurrentPackage();

            // A missing package, an id of 0, or a code of "dt" in any letter case counts as having
            // no real subscription, so the close button is shown; any other package gets the back
            // button.
            if(paymentPackage == null || paymentPackage.getId() == 0 ||paymentPackage.getCode().toLowerCase().equals("dt"))
                configureCloseButton();
            else
                configureBackButton();
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }


    /**
     * Configures back button
     */
    private void configureBackButton() {
        setTitleText(getString(R.string.change_package));
        btnBack.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.GONE);
        btnBack.setImageResource(R.drawable.icon_back_new);
        btnBack.setOnClickListener(new PackageListCloseListener(this));
    }

    /**
     * Configures close button
     */
    private void configureCloseButton() {
        setTitleText(getString(R.string.subscribe_package));
        btnBack.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        btn_cast.setVisibility(View.GONE);
        btnClose.setImageResource(R.drawable.ic_close);
        btnClose.setOnClickListener(new ActivityCloseListener(this));
    }

    /**
     * Changes title text
     * @param title Title text
     */
    public void setTitleText(String title) {
        if (mTitle == null)
            return;

        if (mTitle.getVisibility() != View.VISIBLE)
            mTitle.setVisibility(View.VISIBLE);

        // String.valueOf turns a null title into the text "null" instead of failing.
        mTitle.setText(String.valueOf(title));
        mTitle.setSelected(true);

    }

    @Override
    public void replaceFragment(final Fragment fragment, Bundle args, int layoutID) {
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, but the swap may be lost if that state is restored. The fragment's class
        // name is used as the back-stack entry name.
        getSupportFragmentManager().beginTransaction().replace(layoutID, fragment)
                .addToBackStack(String.valueOf(fragment.getClass().getName())).commitAllowingStateLoss();
    }
    public void clearImageCache() {
        if (mLogo == null)
            return;

        if (mLogo.getVisibility() == View.VISIBLE)
            mLogo.setVisibility(View.GONE);
    }
    public void showFragment(Fragment fragment, Bundle bundle) {
        replaceFragment(fragment, bundle, R.id.container_home);
    }

}
