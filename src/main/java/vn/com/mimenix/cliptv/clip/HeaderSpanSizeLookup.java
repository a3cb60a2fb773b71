/*
 * Grid span rule that makes the item at position 0 fill a whole row and every other item take one
 * column.
 */
package vn.com.mimenix.cliptv.clip;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    HeaderSpanSizeLookup(ClipFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    private final ClipFragment fragment;
    private final int spanCount;

    @Override
    public int getSpanSize(int position) {
        // With four columns, position 0 spans 4 and position 1 spans 1.
        if (position == 0) {
            // Header
            return spanCount;
        }
        return 1;
    }
}
