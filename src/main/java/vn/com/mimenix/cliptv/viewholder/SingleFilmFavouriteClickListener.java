/*
 * Click handler for the favourite button in a single-film header: it builds a favourite request
 * for the film and runs it with FavoriteFilmCallback, which updates the flag and the button once
 * the reply arrives.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.vn.vega.net.request.ApiRequest;

import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Type;

class SingleFilmFavouriteClickListener implements View.OnClickListener {
    final SingleFilmHeaderViewHolder holder;

    SingleFilmFavouriteClickListener(SingleFilmHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EndPoints billingCallback = ClipApplication.getEndPoints();
        ApiRequest apirequest = new ApiRequest();
        // The action follows the flag at click time: 1 sends "remove" and any other value sends
        // "add".
        apirequest.setRequest(billingCallback.favourite(holder.item.getFilm().getId(), Type.FILM, (holder.item.getFilm().is_favorite() == 1) ? "remove" : "add"));
        apirequest.setCallback(new FavoriteFilmCallback(this));
        apirequest.setContext(holder.viewHolder.tvLike.getContext());
        apirequest.execute();
    }
}
