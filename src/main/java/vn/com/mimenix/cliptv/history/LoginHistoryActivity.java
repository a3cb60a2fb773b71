/*
 * Shows login history inside the cast-enabled base activity. initViews locks the orientation by
 * screen size, sets the title, attaches the back handler and places a LoginHistoryFragment in the
 * container. Back, whether from the button or the system, simply finishes the activity.
 */
package vn.com.mimenix.cliptv.history;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;

public class LoginHistoryActivity extends BaseActivityWithCast {
    TextView titleView;
    ImageView backButton;

    /**
     * Created at field initialisation, before initViews attaches it to the back button.
     */
    private View.OnClickListener backClickListener = new LoginBackClickListener(this);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (ClipApplication.getInstance().isLargeScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        titleView = findViewById(R.id.home_title);
        backButton = findViewById(R.id.btn_back);
        titleView.setText(getString(R.string.login_history_title));
        backButton.setOnClickListener(backClickListener);
        showFragment(new LoginHistoryFragment(), null);

    }

    @Override
    protected boolean shouldCheckConnection() {
        // Off at activity level; the fragment reports that it needs a connection.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_history;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void showFragment(Fragment f, Bundle args) {
        replaceFragment(f, args, R.id.container);
    }

}
