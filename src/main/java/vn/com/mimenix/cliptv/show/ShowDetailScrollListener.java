/*
 * Forwards every scroll of the detail list to the first adapter item: if that DetailShowObject
 * carries a scroll listener, its onParentScrolled runs.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.RecyclerView;

import vn.com.mimenix.cliptv.model.DetailShowObject;

class ShowDetailScrollListener extends RecyclerView.OnScrollListener {
  final ShowDetailFragment fragment;

  ShowDetailScrollListener(final ShowDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
    if (this.fragment.adapter != null && this.fragment.adapter.getItemCount() > 0) {
      // The first item must be a DetailShowObject, because the cast is unchecked.
      if (((DetailShowObject) this.fragment.adapter.getItem(0)).getOnScrollListener() != null) {
        ((DetailShowObject) this.fragment.adapter.getItem(0)).getOnScrollListener().onParentScrolled();
      }
    }
  }
}
