/*
 * Debounced click listener that forwards a click to FilmSinglePlayCompletedActivity.onClose. It
 * also holds the activity's view binding, but only the activity is used.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SinglePlayCloseClickListener extends DebouncingOnClickListener {
    /**
     * Parent binding.
     */
    final FilmSinglePlayCompletedActivity_ViewBinding binding;

    /**
     * Parent activity.
     */
    final FilmSinglePlayCompletedActivity activity;

    SinglePlayCloseClickListener(FilmSinglePlayCompletedActivity_ViewBinding
                                         binding, FilmSinglePlayCompletedActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class filters out repeated quick taps before they reach here.
     */
    @Override
    public void doClick(View view) {
        activity.onClose();
    }
}
