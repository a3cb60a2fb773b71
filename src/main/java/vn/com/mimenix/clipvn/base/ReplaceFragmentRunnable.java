/*
 * Replaces the fragment in the activity's container, unless a fragment of the same class already
 * there accepts the new bundle through updateArguments, in which case nothing changes. Otherwise
 * it builds a REPLACE transaction with the bundle, optionally on the back stack, and commits it
 * only while the activity is not finishing.
 */
package vn.com.mimenix.clipvn.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import vn.com.mimenix.clipvn.helper.FragmentTransactionBuilder;

/**
 * Replaces fragment in container
 */
class ReplaceFragmentRunnable implements Runnable {
    final NativeActivityBase activity;
    final Fragment fragment;
    final Bundle bundle;
    final boolean addToBackStack;
    final boolean isHomeScreen;
    final boolean commitImmediately;

    ReplaceFragmentRunnable(NativeActivityBase activity, Fragment fragment, Bundle bundle,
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
        // Only the exact same class counts; a subclass or parent class is always replaced.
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
        builder.setOperation(FragmentTransactionBuilder.Operation.REPLACE);
        // Home screens never go on the back stack; inside this branch isHomeScreen is false, so
        // the entry is named by the fragment's full class name.
        if (addToBackStack && !isHomeScreen) {
            builder.setBackStackName((isHomeScreen ? "Home_Screen" : "")
                    + fragment.getClass().getName());
            builder.addToBackStack();
        }
        if (commitImmediately) builder.popBackStackOnCommit();
        // Skipped while finishing, since the container is going away.
        if (!activity.isFinishing()) builder.commit();
    }
}
