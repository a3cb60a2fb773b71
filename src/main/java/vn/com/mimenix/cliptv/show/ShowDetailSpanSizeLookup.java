/*
 * Sets grid span sizes for the detail list: positions up to the item count take 3 spans on large
 * screens or 2 otherwise, and later positions take 1.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.GridLayoutManager;

import java.util.List;

import vn.com.mimenix.cliptv.base.ClipApplication;

class ShowDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final ShowDetailFragment fragment;

  final List items;

  ShowDetailSpanSizeLookup(final ShowDetailFragment fragment, final List items) {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public int getSpanSize(final int position) {
    // With 4 items, positions 0 to 4 pass because position - 1 < 4 holds up to 4; position 5 gets
    // 1.
    if (position - 1 < this.items.size()) {
      if (ClipApplication.getInstance().isLargeScreen()) {
        return 3;
      }
      return 2;
    }
    return 1;
  }
}
