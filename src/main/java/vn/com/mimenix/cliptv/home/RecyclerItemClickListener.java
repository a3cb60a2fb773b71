package vn.com.mimenix.cliptv.home;

import android.view.View;

import vn.com.mimenix.cliptv.R;

class RecyclerItemClickListener implements View.OnClickListener {
  final HomeActivity activity;

  RecyclerItemClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards the click to parent_view of the item at adapter position 4; if that holder isn't laid
   * out, the exception is only logged.
   */
  @Override public void onClick(View v) {
    try {
      activity.mRecycler.getRecyclerView()
          .findViewHolderForAdapterPosition(4)
          .itemView
          .findViewById(R.id.parent_view).performClick();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
