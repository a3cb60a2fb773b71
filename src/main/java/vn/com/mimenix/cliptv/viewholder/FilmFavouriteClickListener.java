/*
 * Sends a favourite "add" or "remove" request for the film in a series header when its like
 * control is clicked. The request's result goes to a FilmLikeRequestCallback, which is built
 * around this listener.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Type;

class FilmFavouriteClickListener implements View.OnClickListener {
    final SeriesFilmHeaderViewHolder holder;

    FilmFavouriteClickListener(SeriesFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The endpoint set comes from the application, and each click builds a new request object.
        EndPoints endPoints = ClipApplication.getEndPoints();
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        // Toggles the film between favourite and not favourite
        apiRequest.setRequest(endPoints.favourite(holder.data.getFilm().getId(), Type.FILM, holder.data.getFilm().is_favorite() == 1 ? "remove" : "add"));
        apiRequest.setCallback(new FilmLikeRequestCallback(this));
        // The request takes its context from the like text view, so the header's inner views must
        // be bound before a click can arrive.
        apiRequest.setContext(holder.holder.tvLike.getContext());
        apiRequest.execute();
    }
}
