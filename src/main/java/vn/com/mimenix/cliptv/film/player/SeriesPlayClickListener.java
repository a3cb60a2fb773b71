/*
 * Debounced click listener that calls playClick on the FilmSeriesPlayCompletedFragment. The stored
 * binding is not read when a click arrives.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeriesPlayClickListener extends DebouncingOnClickListener {
    /**
     * Parent binding.
     */
    final FilmSeriesPlayCompletedFragment_ViewBinding binding;

    /**
     * Parent fragment.
     */
    final FilmSeriesPlayCompletedFragment fragment;

    SeriesPlayClickListener(FilmSeriesPlayCompletedFragment_ViewBinding binding,
                            FilmSeriesPlayCompletedFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Called by the ButterKnife base class once a click passes its debounce.
     */
    @Override
    public void doClick(View view) {
        fragment.playClick();
    }
}
