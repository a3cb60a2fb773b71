/*
 * Gives the grid span of each item in the series detail list: the first two positions span 3 on a
 * large screen or 2 otherwise, and every later item spans 1.
 */
package vn.com.mimenix.cliptv.film.series.mobi;

import android.support.v7.widget.GridLayoutManager;

import vn.com.mimenix.cliptv.base.ClipApplication;

class SeriesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SeriesFilmDetailFragment fragment;
    SeriesSpanSizeLookup(SeriesFilmDetailFragment fragment) { this.fragment = fragment; }

    @Override public int getSpanSize(int pos) {
        // pos - 1 < 1 holds for pos 0 and 1.
        boolean head = pos - 1 < 1;
        if (head) {
            return ClipApplication.getInstance().isLargeScreen() ? 3 : 2;
        } else return 1;
    }
}
