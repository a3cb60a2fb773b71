/*
 * Hosts the login flow in a container below a toolbar with a logo, back button, close button and
 * title, which fragments switch through the setters. onCreated reads the trial flag from the
 * intent and shows LoginFragment with it. Every fragment change is posted to ReplaceFragmentTask
 * instead of being committed inline. Back presses pop the back stack, hand CouponFragment an
 * event, or at the root either redirect to the welcome screen on first launch or finish. The
 * destroyed flag lets posted tasks skip their work once the activity is gone.
 */
package vn.com.mimenix.cliptv.auth;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.mobi.LoginFragment;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.util.AppUtils;
import vn.com.mimenix.cliptv.promotion.CouponFragment;

public class AuthActivity extends BaseActivity {

    private ImageView btnBack;
    private ImageView btnClose;
    private TextView title;
    public Toolbar toolbar;
    private ImageView logo;
    /**
     * Views that keep the soft keyboard open when touched; fragments replace this list through
     * setViews.
     */
    private ArrayList<View> views;
    private boolean isTrial = false;

    public void setLogoVisible(boolean visible) {
        if (visible) {
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch is checked for hiding the keyboard before normal dispatch, so touches
        // outside the listed views close it.
        AppUtils.hideKeyboardOnTouchOutside(this, ev, views);
        return super.dispatchTouchEvent(ev);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container_user_activity);
    }

    public void clearImageCache() {
        // Clears the current list in place, so a list previously handed in through setViews is
        // emptied for its owner too.
        if (views.size() == 0) return;

        views.clear();
    }

    @Override
    public void onBackPressed() {
        // The first fragment is also put on the back stack, so a count of 1 means only the root
        // fragment remains and popping would leave the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            Fragment currentFragment = getCurrentFragment();

            // On the coupon screen, back is signalled as an event rather than popped here.
            if (currentFragment instanceof CouponFragment) {
                postEvent(new ClickEvent(ClickEvent.ClickEventType.BACK_FROM_CUPPON_SCREEN));
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            // On first launch, leaving the root screen goes to WelcomeActivity after 300 ms
            // instead of just finishing.
            if (ClipApplication.isFirstLaunch) {
                Handler handler = new Handler();
                handler.postDelayed(new WelcomeRedirect(this), 300);
            } else {
                finish();
            }
        }

    }

    /**
     * Set in onDestroy and read by ReplaceFragmentTask and WelcomeRedirect, which return early
     * when it is true.
     */
    boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            isTrial = bundle.getBoolean("BUNDLE_LOGIN_IS_TRIAL");
        }

        toolbar = findViewById(R.id.toolbar_user_activity);
        setSupportActionBar(toolbar);

        logo = findViewById(R.id.logo);
        btnBack = findViewById(R.id.btn_back);
        btnClose = findViewById(R.id.btn_close);
        title = findViewById(R.id.home_title);
        title.setText(getResources().getString(R.string.text_title_login));

        // Starts empty so touch dispatch works before any fragment supplies its views.
        views = new ArrayList<>();

        Bundle bun = new Bundle();
        bun.putBoolean("BUNDLE_LOGIN_IS_TRIAL", isTrial);
        // The trial flag from the intent is forwarded unchanged as the LoginFragment's arguments;
        // it defaults to false when there are no extras.
        showFragment(new LoginFragment(), bun);

    }

    public void setCloseVisible(boolean visible) {
        if (visible) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }
    }

    public void setBackImageResource(int resId) {
        btnBack.setImageResource(resId);
    }

    public void setTitle(String t) {
        if (title == null) return;

        // A hidden title is made visible again whenever a new one is set. String.valueOf turns a
        // null argument into the text "null".
        if (title.getVisibility() != View.VISIBLE) {
            title.setVisibility(View.VISIBLE);
        }

        title.setText(String.valueOf(t));
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

    public void setBackVisible(boolean visible) {
        if (visible) {
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.GONE);
        }
    }

    public void setBackClickListener(View.OnClickListener clickListener) {
        btnBack.setOnClickListener(clickListener);
    }

    public void focusInput(EditText editText) {
        // ShowKeyboardTask runs from the EditText's own queue 300 ms later to focus it and show
        // the soft keyboard.
        editText.postDelayed(new ShowKeyboardTask(this, editText), 300);
    }

    public void showFragment(Fragment fragment, Bundle bundle) {
        Handler handler = new Handler();
        // Posted rather than run inline, so the transaction happens on a later pass of the main
        // loop; the task checks destroyed first.
        handler.post(new ReplaceFragmentTask(this, fragment, bundle));
    }

    /**
     * Package-private so ReplaceFragmentTask can target the same container that getCurrentFragment
     * reads.
     */
    final int getContainerId() {
        return R.id.container_user_activity;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_user;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is empty.
        return true;
    }


}
