/*
 * Debounced click handler that forwards a tap to SuggestFilmContinueFragment.playClick.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayClickListener extends DebouncingOnClickListener {
  final SuggestFilmContinueFragment_ViewBinding binding;

  final SuggestFilmContinueFragment target;

  PlayClickListener(SuggestFilmContinueFragment_ViewBinding binding,
      SuggestFilmContinueFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The debounce collapses quick repeated taps into a single playClick call.
    this.target.playClick();
  }
}
