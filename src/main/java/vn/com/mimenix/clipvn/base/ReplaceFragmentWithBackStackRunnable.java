/*
 * Same flow as ReplaceFragmentRunnable, but the transaction carries enter and exit animations plus
 * pop animations for going back. A fragment of the same class already in the container may take
 * the bundle through updateArguments and stop the replace; otherwise the REPLACE is committed
 * unless the activity is finishing, and after the commit the action bar's home and up affordances
 * are turned off.
 */
package vn.com.mimenix.clipvn.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.FragmentTransactionBuilder;

/**
 * Replaces fragment in container with animations, adding it to back stack if requested
 */
class ReplaceFragmentWithBackStackRunnable implements Runnable {
    final NativeActivityBase activity;
    final Fragment fragment;
    final Bundle bundle;
    final boolean addToBackStack;
    final boolean isHomeScreen;
    final boolean commitImmediately;

    ReplaceFragmentWithBackStackRunnable(NativeActivityBase activity, Fragment fragment, Bundle bundle,
                                         boolean addToBackStack, boolean isHomeScreen, boolean commitImmediately) {
        this.activity = activity;
        this.fragment = fragment;
        this.bundle = bundle;
        this.addToBackStack = addToBackStack;
        this.isHomeScreen = isHomeScreen;
        this.commitImmediately = commitImmediately;
    }

    @Override
    public void run() {
        // Is fragment in container oldFragment with the same class
        Fragment oldFragment = activity.getSupportFragmentManager().findFragmentById(activity.getContainerId());
        if (oldFragment != null && oldFragment instanceof BaseFragment
                && oldFragment.getClass() == fragment.getClass()) {
            // Is fragment updates new data
            boolean updated = ((BaseFragment) oldFragment).updateArguments(bundle);
            if (updated) return;
        }

        FragmentTransactionBuilder builder =
                new FragmentTransactionBuilder(activity.getContainerId(),
                        activity.getSupportFragmentManager(), fragment);
        builder.setArguments(bundle);
        builder.setAnimations(R.anim.enter, R.anim.exit);
        // Pop animations play when the user goes back from this entry, so they matter only when it
        // is on the back stack.
        builder.setPopAnimations(R.anim.pop_enter, R.anim.pop_exit);
        builder.setOperation(FragmentTransactionBuilder.Operation.REPLACE);
        // The back stack name is the fragment's full class name, as isHomeScreen is false inside
        // this branch.
        if (addToBackStack && !isHomeScreen) {
            builder.setBackStackName((isHomeScreen ? "Home_Screen" : "")
                    + fragment.getClass().getName());
            builder.addToBackStack();
        }
        if (commitImmediately) builder.popBackStackOnCommit();
        if (activity.isFinishing()) return;
        builder.commit();
        // Runs only after a commit; getSupportActionBar returns null when the activity has no
        // action bar, so the host needs one.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
    }
}
