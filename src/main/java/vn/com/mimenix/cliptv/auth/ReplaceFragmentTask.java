/*
 * Runnable posted by AuthActivity.showFragment. When it runs, it replaces the activity's container
 * with the given fragment and arguments and adds a back-stack entry, unless the activity has been
 * destroyed in the meantime.
 */
package vn.com.mimenix.cliptv.auth;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vn.vega.base.fragment.FragmentSwitcher;

class ReplaceFragmentTask implements Runnable {
    final AuthActivity activity;
    final Fragment fragment;
    final Bundle bundle;

    ReplaceFragmentTask(AuthActivity activity, Fragment fragment, Bundle bundle) {
        this.activity = activity;
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (activity.destroyed) return;

        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher(activity.getContainerId(),
                activity.getSupportFragmentManager(),
                fragment);
        fragmentSwitcher.setArguments(bundle);
        // A fragment that has not been added yet has no tag, so for new fragments this passes
        // null.
        fragmentSwitcher.setTag(fragment.getTag());
        // Each replacement adds a back-stack entry, including the first one.
        // AuthActivity.onBackPressed counts on this when it compares against 1.
        fragmentSwitcher.addToBackStack();
        fragmentSwitcher.setTransactionType(FragmentSwitcher.TransactionType.REPLACE);
        fragmentSwitcher.commit();
    }
}
