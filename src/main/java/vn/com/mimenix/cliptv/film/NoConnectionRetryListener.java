/*
 * Forwards a debounced click, which ButterKnife's DebouncingOnClickListener drops if it repeats
 * too quickly, to NoConnectionDetail.retryClick. The binding is kept, but doClick does not use it.
 */
package vn.com.mimenix.cliptv.film;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoConnectionRetryListener extends DebouncingOnClickListener {
    final NoConnectionDetail_ViewBinding binding;
    final NoConnectionDetail detail;

    NoConnectionRetryListener(final NoConnectionDetail_ViewBinding binding, final NoConnectionDetail detail) {
        this.binding = binding;
        this.detail = detail;
    }

    @Override
    public void doClick(View view) {
        this.detail.retryClick();
    }
}
