/*
 * Debounced click listener that starts the next item by calling PlayCompletedFragment.playNext.
 * The binding is kept only as a field.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayNextClickListener extends DebouncingOnClickListener {
    /**
     * Parent binding.
     */
    final PlayCompletedFragment_ViewBinding binding;
    /**
     * Parent fragment.
     */
    final PlayCompletedFragment fragment;

    PlayNextClickListener(PlayCompletedFragment_ViewBinding binding,
                          PlayCompletedFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The ButterKnife base class calls this only for clicks its debounce lets through.
     */
    @Override
    public void doClick(View view) {
        fragment.playNext();
    }
}
