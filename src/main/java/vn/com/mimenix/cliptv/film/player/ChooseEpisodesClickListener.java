/*
 * Debounced click handler that forwards a tap to
 * SuggestFilmContinueFragment.onClickChooseEpisodes.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseEpisodesClickListener extends DebouncingOnClickListener {
  final SuggestFilmContinueFragment_ViewBinding binding;

  final SuggestFilmContinueFragment target;

  ChooseEpisodesClickListener(SuggestFilmContinueFragment_ViewBinding binding,
      SuggestFilmContinueFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener only calls doClick for clicks that get past its debounce, so a
    // quick burst of taps opens the episode chooser once.
    this.target.onClickChooseEpisodes();
  }
}
