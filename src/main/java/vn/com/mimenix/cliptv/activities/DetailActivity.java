/*
 * Shows a landscape detail screen whose content comes from the launching intent. The
 * TYPE_SHOW_DETAIL_SCREEN extra picks the fragment, and BUNDLE_DETAIL_SCREEN supplies that
 * fragment's arguments. onCreated reads the intent, which puts the fragment into R.id.container,
 * then wires the back button. Each fragment slides in and is pushed on the back stack.
 */
package vn.com.mimenix.cliptv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.notify.NotifiMenuDetailFragment;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title_detail)
    TextView tvTitleDetail;
    private Intent intent;
    private String type;

    private void readIntent() {
        intent = getIntent();
        // finish only schedules the close, so onCreated still goes on to bindListeners.
        if (intent == null) {
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();

        type = bundle.getString("TYPE_SHOW_DETAIL_SCREEN");
        showNotifyScreen();
    }

    private void bindListeners() {
        btnBack.setOnClickListener(this);
    }

    private void showNotifyScreen() {
        // Only NOTIFY_DETAIL_SCREEN is handled, and any other type leaves the container empty.
        switch (type) {
            case "NOTIFY_DETAIL_SCREEN":
                Bundle menuDetail = intent.getBundleExtra("BUNDLE_DETAIL_SCREEN");
                showInContainer(new NotifiMenuDetailFragment(), menuDetail);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        readIntent();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_activity;
    }

    @Override
    protected boolean isLandscapeLocked() {
        return true;
    }


    public void setTitleText(String title) {
        tvTitleDetail.setText(title);
    }

    @Override
    public void replaceFragment(Fragment fragment, Bundle bundle, int idRes) {

        fragment.setArguments(bundle);
        // commitAllowingStateLoss still commits after the state is saved, but that change may not
        // be restored.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.move_right, R.anim.right_exit)
                .replace(idRes, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Each fragment is put on the back stack, so the first one already makes the count 1.
        // Popping it would leave the container blank, so the activity finishes instead; with a
        // count of 2, back pops to the first fragment.
        if (count <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showInContainer(Fragment fragment, Bundle bundle) {
        replaceFragment(fragment, bundle, R.id.container);
    }
}
