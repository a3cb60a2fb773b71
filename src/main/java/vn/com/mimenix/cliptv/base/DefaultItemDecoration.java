package vn.com.mimenix.cliptv.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vn.com.mimenix.cliptv.R;

/**
 * The same spacing on every side of each item of a grid.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = view.getResources().getDimensionPixelSize(R.dimen.list_item_spacing) / 2;
        rect.set(space, space, space, space);
    }
}
