/*
 * Item decoration for vertical lists that puts list_item_spacing pixels under each row, the last
 * row included, and nothing on the other sides.
 */
package vn.com.mimenix.cliptv.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vn.com.mimenix.cliptv.R;

/**
 * Spacing below each row of a vertical list.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, because RecyclerView zeroes the rect before asking each
        // decoration.
        rect.bottom = view.getResources().getDimensionPixelSize(R.dimen.list_item_spacing);
    }
}
