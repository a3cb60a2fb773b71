/*
 * Base for screens hosted by SDKHomeActivity. initViews stores the host, hides the up arrow, runs
 * the subclass's setupViews and then sets the toolbar title from getTitle. The layout comes from
 * getLayoutId2, which is 0 unless overridden.
 */
package vn.com.mimenix.cliptvsdk.ui;

import android.os.Bundle;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptvsdk.activity.SDKHomeActivity;

public abstract class BaseSdkFragment extends BaseFragment {

    public SDKHomeActivity activity;

    @Override
    protected int getLayoutId() {
        return getLayoutId2();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Any host other than SDKHomeActivity makes this cast throw.
        activity = (SDKHomeActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        setupViews();
        activity.setTitle(getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true lets switchFragment keep this instance instead of replacing it with a
     * fragment of the same class.
     */
    public boolean canReuse(Bundle data) {
        return false;
    }

    protected abstract String getTitle();

    protected int getLayoutId2() {
        return 0;
    }

    protected abstract void setupViews();
}
