/*
 * Span rule for SuggestCallback's grid. Positions 0 through detailObjects.size() fill the whole
 * row of 3 or 2 columns, which covers the adapter's first item plus one row per season. Later
 * positions take one column.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.GridLayoutManager;

import vn.com.mimenix.cliptv.base.ClipApplication;

class SeasonSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SuggestCallback owner;

    SeasonSpanSizeLookup(SuggestCallback owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // With 4 seasons, positions 0 to 4 span the full row and position 5 onward take one column
        // each.
        if (position <= owner.fragment.detailObjects.size()) {
            return ClipApplication.getInstance().isLargeScreen() ? 3 : 2;
        }
        return 1;
    }
}
