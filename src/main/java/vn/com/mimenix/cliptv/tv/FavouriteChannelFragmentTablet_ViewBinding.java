/*
 * Binds FavouriteChannelFragmentTablet's list and season label from the inflated layout, and
 * routes btn_close clicks to closeClick through a debouncing listener. unbind may run only once:
 * it clears the target, nulls both fields and detaches the close listener, and a second call
 * throws IllegalStateException.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class FavouriteChannelFragmentTablet_ViewBinding implements Unbinder {
  private FavouriteChannelFragmentTablet target;

  private View viewClose;

  public FavouriteChannelFragmentTablet_ViewBinding(final FavouriteChannelFragmentTablet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so layout mismatches fail at bind time.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.txtSeason = Utils.findRequiredViewAsType(source, R.id.txt_season, "field 'txtSeason'", TextView.class);
    // The close button has no fragment field; its view is kept here only so unbind can remove the
    // listener.
    view= Utils.findRequiredView(source, R.id.btn_close,"method 'closeClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    FavouriteChannelFragmentTablet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecycler = null;
    target.txtSeason= null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
