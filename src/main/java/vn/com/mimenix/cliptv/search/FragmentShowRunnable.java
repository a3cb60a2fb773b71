/*
 * Defers adding a fragment to the search container until a handler runs it. The fragment and
 * bundle are captured at construction and passed unchanged to the activity's addFragment.
 */
package vn.com.mimenix.cliptv.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vn.com.mimenix.cliptv.R;

class FragmentShowRunnable implements Runnable {
    final SearchActivity activity;
    final Bundle bundle;
    final Fragment fragment;

    FragmentShowRunnable(SearchActivity activity,Fragment fragment, Bundle bundle) {
        this.activity = activity;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    /**
     * This calls addFragment for container_search, not the activity's replaceFragment override.
     */
    @Override
    public void run() {
        activity.addFragment(fragment, bundle, R.id.container_search);
    }
}
