/*
 * Forwards a tap on the no-connection screen's retry control to NoConnectionFragment.retryClick().
 * ButterKnife's DebouncingOnClickListener filters rapid repeat clicks and calls doClick for the
 * accepted one.
 */
package vn.com.mimenix.cliptv.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoConnectionRetryListener extends DebouncingOnClickListener {
    final NoConnectionFragment_ViewBinding binding;
    final NoConnectionFragment fragment;

    NoConnectionRetryListener(NoConnectionFragment_ViewBinding binding,
                              NoConnectionFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.retryClick();
    }
}
