/*
 * Handles a tap on a slide's favourite button. It first refreshes the tapped button through the
 * adapter. Then, if the slide has schedule data, it looks up the film or program, stores it on the
 * adapter and asks the adapter to toggle its favourite state.
 */
package vn.com.mimenix.cliptv.slide;

import android.view.View;

import vn.com.mimenix.cliptv.model.SlideShow;
import vn.com.mimenix.cliptv.model.Type;

class FavoriteClickListener implements View.OnClickListener {

	final SlideShowAdapter adapter;

	final SlideShow show;

	final View view;

	FavoriteClickListener(SlideShowAdapter adapter, SlideShow show, View view) {
		this.adapter = adapter;
		this.show = show;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		adapter.bindFavouriteButton(v);
		if (show == null || show.getItem().getScheduleData() == null) {
			return;
		}
		if (show.getItem().getType() == Type.FILM) {
			adapter.film = adapter.getFilm(show);
			adapter.toggleFilmFavourite(show, view, adapter.film);
		} else {
			adapter.program = adapter.getProgram(show);
			adapter.toggleProgramFavourite(show, view, adapter.program);
		}
	}

}
