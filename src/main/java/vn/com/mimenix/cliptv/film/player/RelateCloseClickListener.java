/*
 * Debounced click listener, built on the ButterKnife internal base class, that sends a click on to
 * the related-video fragment's closeClick.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RelateCloseClickListener extends DebouncingOnClickListener {

    final RelateVideoFragment_ViewBinding binding;
    final RelateVideoFragment fragment;

    RelateCloseClickListener(RelateVideoFragment_ViewBinding binding, RelateVideoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.closeClick();
    }
}
