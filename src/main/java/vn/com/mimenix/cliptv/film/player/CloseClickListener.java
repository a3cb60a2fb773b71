/*
 * Debounced click listener that closes a FilmSeriesPlayCompletedFragment through its close method.
 * The binding reference is stored but never read here.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    /**
     * Parent binding.
     */
    final FilmSeriesPlayCompletedFragment_ViewBinding binding;
    /**
     * Parent fragment.
     */
    final FilmSeriesPlayCompletedFragment fragment;

    CloseClickListener(FilmSeriesPlayCompletedFragment_ViewBinding binding,
                       FilmSeriesPlayCompletedFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Runs only for clicks that pass the ButterKnife debounce check.
     */
    @Override
    public void doClick(View view) {
        fragment.close();
    }
}
