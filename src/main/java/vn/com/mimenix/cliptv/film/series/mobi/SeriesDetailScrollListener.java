/*
 * Passes each scroll of the series detail list to the scroll listener held by the adapter's first
 * item, if that item has one.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.support.v7.widget.RecyclerView;

import vn.com.mimenix.cliptv.model.DetailFilmObject;

class SeriesDetailScrollListener extends RecyclerView.OnScrollListener {
    final SeriesFilmDetailFragment fragment;

    SeriesDetailScrollListener(SeriesFilmDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.fragment.adapter != null) {
            if (this.fragment.adapter.getItemCount() > 0) {
                // Position 0 must hold a DetailFilmObject; any other item type there makes this
                // cast throw.
                DetailFilmObject objectDetail = (DetailFilmObject) this.fragment.adapter.getItem(0);
                if (objectDetail.getOnScrollListener() != null) {
                    objectDetail.getOnScrollListener().onScroll();
                }
            }
        }
    }
}
