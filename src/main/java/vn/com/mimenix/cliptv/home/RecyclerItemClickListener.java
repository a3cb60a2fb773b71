package vn.com.mimenix.cliptv.home;

import android.view.View;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.home.a.ClipCategoryItem;

class RecyclerItemClickListener implements View.OnClickListener {
  final HomeActivity activity;

  RecyclerItemClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards the click to parent_view of the drawer's account item; if that holder isn't laid
   * out, the exception is only logged.
   */
  @Override public void onClick(View v) {
    try {
      int position = 0;
      List<Object> items = activity.menuAdapter.getItems();
      String account = activity.getString(R.string.text_profile);
      while (position < items.size() && !(items.get(position) instanceof ClipCategoryItem
          && account.equals(((ClipCategoryItem) items.get(position)).getTitle()))) {
        position++;
      }
      activity.mRecycler.getRecyclerView()
          .findViewHolderForAdapterPosition(position)
          .itemView
          .findViewById(R.id.parent_view).performClick();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
