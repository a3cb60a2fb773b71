/*
 * Receives the genre list, appends a button row, and shares one list between activity and fragment
 * before showing it. Every row, the button row included, starts with white text; the button starts
 * disabled with its popup hidden. A null or empty result, or an error, shows the API error message
 * instead.
 */
package vn.com.mimenix.cliptv.filterFilm;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.NetworkRequest;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Genre;

class GenreListCallback implements NetworkRequest.Callback<VegaObject<List<Genre>>> {
    final FilterFilmFragment fragment;

    GenreListCallback(FilterFilmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.showMessage(fragment.getString(R.string.api_error));
    }

    @Override
    public void onFinish(VegaObject<List<Genre>> result) {
        if (result != null && result.getData() != null && result.getData().size() > 0) {
            // A trailing button row follows the genre rows.
            Genre genre = new Genre();
            genre.setType(Genre.Type.ITEM_BUTTON);
            genre.setEnableButton(false);
            genre.setShowPopup(false);
            // Mutates the returned list so the button row is last, where the fragment's event
            // handling and the result query expect it.
            result.getData().add(genre);
            ((FilmFilterActivity) fragment.getActivity()).setGenres(result.getData());
            fragment.genres = result.getData();
            for(int i = 0; i < fragment.genres.size(); i++) {
                fragment.genres.get(i).setTextWhite(true);
            }
            fragment.showGenres();
        } else {
            fragment.showMessage(fragment.getString(R.string.api_error));
        }
    }
}
