/*
 * Finds the required grid view in the fragment's layout and stores it in gvAll, which initViews
 * later fills. unbind clears that field and throws if it is called again after clearing.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class ShowAllDetailFragment_ViewBinding implements Unbinder {
  private ShowAllDetailFragment target;

  public ShowAllDetailFragment_ViewBinding(ShowAllDetailFragment target, View source) {
    this.target = target;

    target.gvAll = Utils.findRequiredViewAsType(source, R.id.gvAll, "field 'gvAll'", GridView.class);
  }

  @Override
  public void unbind() {
    ShowAllDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvAll = null;
  }
}
