/*
 * Debounced click listener that forwards a click to the PlayCompletedFragment's cancelClick. The
 * view binding is stored alongside it, but the click path never reads it.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
    /**
     * Parent binding.
     */
    final PlayCompletedFragment_ViewBinding binding;
    /**
     * Parent fragment.
     */
    final PlayCompletedFragment fragment;

    /**
     * Constructor.
     *
     * @param binding hosting binding
     * @param fragment hosting fragment
     */
    CancelClickListener(PlayCompletedFragment_ViewBinding binding,
                        PlayCompletedFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The ButterKnife base class calls doClick only after its debounce check lets the click
     * through.
     */
    @Override
    public void doClick(View view) {
        fragment.cancelClick();
    }
}
