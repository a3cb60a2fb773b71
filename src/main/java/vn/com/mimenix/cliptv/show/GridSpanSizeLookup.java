/*
 * Makes the first grid item span the whole row and gives every other item one column.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ShowFragment fragment;
    final int spanCount;

    GridSpanSizeLookup(ShowFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            // With spanCount 3, item 0 fills a full row and later items sit three to a row.
            return spanCount;
        } else {
            return 1;
        }
    }
}
