/*
 * Connects RelateVideoFragmentTablet to its layout: the constructor looks up the program list, the
 * season list and the title by id and sets a TabletCloseClickListener on the close button. unbind
 * clears those fields and the listener, and can succeed only once.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class RelateVideoFragmentTablet_ViewBinding implements Unbinder {
  private RelateVideoFragmentTablet target;

  private View viewBtnClose;

  public RelateVideoFragmentTablet_ViewBinding(final RelateVideoFragmentTablet target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.mListSeason = Utils.findRequiredViewAsType(source, R.id.lst_season, "field 'mListSeason'", RecyclerViewWrapper.class);
    target.season_title = Utils.findRequiredViewAsType(source, R.id.season_title, "field 'season_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeClick'");
    viewBtnClose = view;
    view.setOnClickListener(new TabletCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    RelateVideoFragmentTablet target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mListSeason = null;
    target.season_title = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
