/*
 * Span rule that SuggestCallback attaches to its grid. The first detailObjects.size() + 1
 * positions fill a whole row, which is 3 columns on large screens and 2 otherwise. Every later
 * position takes one column.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.GridLayoutManager;

import vn.com.mimenix.cliptv.base.ClipApplication;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SuggestCallback owner;

    HeaderSpanSizeLookup(SuggestCallback owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // With 2 seasons, positions 0 to 2 are full width and position 3 onward are single cells.
        if (position < owner.fragment.detailObjects.size() + 1) {
            return ClipApplication.getInstance().isLargeScreen() ? 3 : 2;
        }
        return 1;
    }
}
