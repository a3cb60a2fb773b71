/*
 * Collects the settings for one fragment transaction through chained setters and applies them all
 * in commit. Nothing touches the FragmentManager until commit. In order, commit begins the
 * transaction, applies animations and arguments, optionally clears the back stack, performs the
 * add, replace or remove, optionally records a back-stack entry, and commits allowing state loss.
 */
package vn.com.mimenix.clipvn.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

public class FragmentTransactionBuilder {

    public enum Operation {
        ADD, REPLACE, REMOVE
    }

    private int containerId;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle arguments;
    /**
     * Begun lazily in commit and kept here. A FragmentTransaction can be committed only once, so
     * each builder supports a single commit.
     */
    private FragmentTransaction transaction;
    private Operation operation = Operation.REPLACE;

    private boolean shouldPopBackStack = false;
    private boolean shouldAddToBackStack = false;

    private String backStackName = null;
    private int transitionStyle = 0;

    private int enterAnim;
    private int exitAnim;
    private int popEnterAnim;
    private int popExitAnim;

    public FragmentTransactionBuilder(int containerId, FragmentManager manager, Fragment fragment) {
        this.fragment = fragment;
        this.containerId = containerId;
        this.fragmentManager = manager;
    }

    public FragmentTransactionBuilder setArguments(Bundle args) {
        this.arguments = args;
        return this;
    }

    public FragmentTransactionBuilder setAnimations(int enter, int exit) {
        enterAnim = enter;
        exitAnim = exit;
        return this;
    }

    public FragmentTransactionBuilder setPopAnimations(int popEnter, int popExit) {
        popEnterAnim = popEnter;
        popExitAnim = popExit;
        return this;
    }

    public FragmentTransactionBuilder setOperation(Operation operation) {
        this.operation = operation;
        return this;
    }

    public FragmentTransactionBuilder addToBackStack() {
        shouldAddToBackStack = true;
        return this;
    }

    public FragmentTransactionBuilder setBackStackName(String name) {
        backStackName = name;
        return this;
    }

    public FragmentTransactionBuilder popBackStackOnCommit() {
        shouldPopBackStack = true;
        return this;
    }

    public void commit() {
        if (fragmentManager == null) {
            return;
        }

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        transaction.setTransitionStyle(transitionStyle);

        // A value of zero means no animation resource. Pop animations take effect only when an
        // enter or exit animation is also set, and the four-argument call then replaces the
        // two-argument one.
        if (enterAnim > 0 || exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);

            if (popEnterAnim > 0 || popExitAnim > 0) {
                transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            }
        }

        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        // Pops every back-stack entry. The pop is queued ahead of the commit below, so it runs
        // before the new fragment is added.
        if (shouldPopBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // REMOVE ignores containerId; any other operation falls through to replace.
        switch (operation) {
            case ADD:
                transaction.add(containerId, fragment);
                break;
            case REMOVE:
                transaction.remove(fragment);
                break;
            case REPLACE:
            default:
                transaction.replace(containerId, fragment);
                break;
        }

        if (shouldAddToBackStack) {
            // Without a name, the fragment's fully qualified class name labels the entry.
            transaction.addToBackStack(TextUtils.isEmpty(backStackName) ? fragment.getClass().getName() : backStackName);
        }

        // Unlike commit, this does not throw after the host has saved its state, but such a change
        // can be lost on restore.
        transaction.commitAllowingStateLoss();
    }


}
