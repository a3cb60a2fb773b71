/*
 * Binds ChanelFragment's list, empty-state text and favourite icon to views looked up by id in the
 * given root, requiring each one to exist with the expected type. unbind clears the bindings
 * again.
 */
package vn.com.mimenix.cliptv.chanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class ChanelFragment_ViewBinding implements Unbinder {
  private ChanelFragment target;

  public ChanelFragment_ViewBinding(ChanelFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'recyclerView'", RecyclerViewWrapper.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tvNull, "field 'tvNull'", TextView.class);
    target.favoriteChannel = Utils.findRequiredViewAsType(source, R.id.img_favorite_channel, "field 'favoriteChannel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChanelFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the views.
    target.recyclerView = null;
    target.tvNull = null;
    target.favoriteChannel = null;
  }
}
