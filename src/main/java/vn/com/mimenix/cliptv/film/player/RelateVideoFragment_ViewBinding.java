/*
 * Connects RelateVideoFragment to its layout: the constructor looks up the list and the season
 * label by id and sets a RelateCloseClickListener on the close button. unbind clears them and
 * works only once.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class RelateVideoFragment_ViewBinding implements Unbinder {
  private RelateVideoFragment target;

  private View viewBtnClose;

  public RelateVideoFragment_ViewBinding(final RelateVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeClick'");
    viewBtnClose = view;
    view.setOnClickListener(new RelateCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    RelateVideoFragment target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.txtSeason = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
