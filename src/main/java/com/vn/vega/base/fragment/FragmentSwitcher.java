/*
 * Builds and commits one fragment transaction for a fixed container, fragment manager and
 * fragment. The setters only record options. commit opens the transaction through prepare, applies
 * the animations, then does add or replace, then adds the optional back-stack entry, and commits
 * while allowing state loss. The transaction is cleared after commit, so the same switcher can
 * commit again with a fresh one. All four type enums and their setters drive the single add flag,
 * so whichever setter was called last decides.
 */
package com.vn.vega.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts a fragment into a container in one transaction: replace (the default) or add, with
 * optional arguments, animations, tag and back-stack entry.
 */
public class FragmentSwitcher {
    public enum SwitchType {ADD, REPLACE}

    public enum TransactionType {ADD, REPLACE}

    public enum Mode {ADD, REPLACE}

    public enum Action {ADD, REPLACE}

    private final int containerId;
    private final FragmentManager fragmentManager;
    private final Fragment fragment;
    private FragmentTransaction transaction;
    /**
     * False until an ADD value is set, which is why replace is the default.
     */
    private boolean add;
    private boolean addToBackStack;
    private String backStackName;
    private String tag;
    private boolean needFinish;
    /**
     * Animation resource ids; 0, the default, means no animation for that slot.
     */
    private int enter, exit, popEnter, popExit;

    public FragmentSwitcher(int containerId, FragmentManager fragmentManager, Fragment fragment) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    public void setArguments(Bundle arguments) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
    }

    public void setAnimations(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
    }

    public void setPopAnimations(int popEnter, int popExit) {
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public void setType(SwitchType type) {
        add = type == SwitchType.ADD;
    }

    public void setTransactionType(TransactionType type) {
        add = type == TransactionType.ADD;
    }

    public void setMode(Mode mode) {
        add = mode == Mode.ADD;
    }

    public void setAction(Action action) {
        add = action == Action.ADD;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBackStackName(String backStackName) {
        this.backStackName = backStackName;
    }

    public void addToBackStack() {
        addToBackStack = true;
    }

    /**
     * The transaction runs at once on commit instead of on the next main-loop pass.
     */
    public void setNeedFinish() {
        needFinish = true;
    }

    /**
     * Opens the transaction; commit opens it when this was not called.
     */
    public void prepare() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
    }

    public void commit() {
        prepare();
        // Set before add or replace because custom animations only apply to operations added after
        // this call.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        if (add) {
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.replace(containerId, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }
        // Allows the commit even after the host has saved its state, at the cost of this change
        // being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        // A transaction can be committed only once, so the next commit must begin a new one
        // through prepare.
        transaction = null;
        if (needFinish) {
            // Runs this and any other queued transactions now, so the fragment is in place when
            // commit returns.
            fragmentManager.executePendingTransactions();
        }
    }
}
