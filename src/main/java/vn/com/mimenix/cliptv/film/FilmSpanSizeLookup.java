/*
 * Grid span lookup that gives position 0 two spans and every later position one, logging each
 * query at error level.
 */
package vn.com.mimenix.cliptv.film;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

class FilmSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeRowFragment fragment;

    FilmSpanSizeLookup(HomeRowFragment f) {
        fragment = f;
    }

    @Override
    public int getSpanSize(int position) {
        Log.e("getSpanSize", " span : " + position);
        if (position < 1) {
            return 2;
        }
        return 1;
    }
}
