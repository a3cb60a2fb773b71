/*
 * RecyclerView decoration that gives every item the same left, top, right and bottom offsets in
 * pixels. Each offset is 10 unless the four-argument constructor sets other values.
 */
package vn.com.mimenix.cliptv.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public SpacingItemDecoration() {
    }

    int left = 10;
    int top = 10;
    int right = 10;
    int bottom = 10;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes the rect, and the four assignments then set every side. With the
        // defaults, neighbouring items sit 10 + 10 = 20 px apart.
        super.getItemOffsets(rect, view, parent, state);
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
