/*
 * Receives the server's reply to a film favourite toggle and sets the button state through the
 * adapter's mark and unmark calls. Nothing is redrawn once the adapter's favourite button is null.
 */
package vn.com.mimenix.cliptv.slide;

import android.view.View;
import android.widget.Toast;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Film;
import vn.com.mimenix.cliptv.model.SlideShow;

class FilmFavoriteCallback implements HttpRequest.ResponseCallback<VegaObject> {

	final SlideShowAdapter adapter;

	final Film film;

	final View view;

	final SlideShow show;

	FilmFavoriteCallback(SlideShowAdapter adapter, Film film, View view, SlideShow show) {
		this.adapter = adapter;
		this.film = film;
		this.view = view;
		this.show = show;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish(VegaObject vo) {
		if (adapter.favouriteButton == null) {
			return;
		}
		// On success the state flips from the flag the film held, so a flag of 0 becomes marked.
		// On a failed reply the button shows that flag unchanged.
		if (vo != null && vo.getCode() == 0) {
			if (film.is_favorite() == 0) {
				adapter.markFilmFavourite(view, show);
			} else {
				adapter.unmarkFilmFavourite(view, show);
			}
		} else {
			if (film.is_favorite() != 0) {
				adapter.markFilmFavourite(view, show);
			} else {
				adapter.unmarkFilmFavourite(view, show);
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		if (adapter.favouriteButton == null) {
			return;
		}
		// Shows a connection toast, then restores the film's own favourite state.
		Toast.makeText(adapter.context, adapter.context.getString(R.string.not_connect_to_server), Toast.LENGTH_SHORT).show();
		if (film.is_favorite() != 0) {
			adapter.markFilmFavourite(view, show);
		} else {
			adapter.unmarkFilmFavourite(view, show);
		}
	}

}
