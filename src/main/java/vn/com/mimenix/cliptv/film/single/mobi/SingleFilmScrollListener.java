/*
 * Forwards every scroll of the single-film list to the header's own listener: adapter item 0 is
 * cast to DetailFilmObject, and its onScroll is called when it has a listener. Nothing happens
 * while the adapter is null or empty.
 */
package vn.com.mimenix.cliptv.film.single.mobi;

import android.support.v7.widget.RecyclerView;

import vn.com.mimenix.cliptv.model.DetailFilmObject;

class SingleFilmScrollListener extends RecyclerView.OnScrollListener {
    final SingleFilmDetailFragment fragment;
    SingleFilmScrollListener(SingleFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (fragment.adapter != null) {
            if (fragment.adapter.getItemCount() > 0) {
                DetailFilmObject detailFilm = (DetailFilmObject) fragment.adapter.getItem(0);
                if (detailFilm.getOnScrollListener() != null) {
                    detailFilm.getOnScrollListener().onScroll();
                }
            }
        }
    }
}
