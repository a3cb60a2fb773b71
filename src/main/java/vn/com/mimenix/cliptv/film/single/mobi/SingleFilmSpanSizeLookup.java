/*
 * Grid spans for the single-film detail list: position 0, the header, spans 3 on a large screen or
 * 2 otherwise, the grid's full width, and every other item spans 1.
 */
package vn.com.mimenix.cliptv.film.single.mobi;

import android.support.v7.widget.GridLayoutManager;

import vn.com.mimenix.cliptv.base.ClipApplication;

class SingleFilmSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SingleFilmDetailFragment fragment;
    SingleFilmSpanSizeLookup(SingleFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public int getSpanSize(final int pos) {
        boolean head = pos == 0;
        if (head) {
            return ClipApplication.getInstance().isLargeScreen() ? 3 : 2;
        } else return 1;
    }
}
