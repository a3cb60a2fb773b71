/*
 * Runnable that makes the search container visible and swaps the given fragment into it, with the
 * bundle as the fragment's arguments. The swap uses replace mode and is added to the back stack.
 */
package vn.com.mimenix.cliptv.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.vn.vega.base.fragment.FragmentSwitcher;

import vn.com.mimenix.cliptv.R;

class ReplaceSearchFragmentTask implements Runnable {
    final SearchActivity activity;
    final Fragment fragment;
    final Bundle bundle;

    ReplaceSearchFragmentTask(SearchActivity activity, Fragment fragment, Bundle bundle) {
        this.activity = activity;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // The container is made visible before the commit so that the new fragment appears in a
        // shown view.
        activity.findViewById(R.id.container_search).setVisibility(View.VISIBLE);
        FragmentSwitcher switcher = new FragmentSwitcher(R.id.container_search, activity.getSupportFragmentManager(), fragment);
        switcher.setArguments(bundle);
        switcher.addToBackStack();
        switcher.setMode(FragmentSwitcher.Mode.REPLACE);
        switcher.commit();
    }
}
