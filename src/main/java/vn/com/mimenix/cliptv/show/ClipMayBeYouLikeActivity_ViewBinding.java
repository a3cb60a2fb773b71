/*
 * Butter Knife binding for ClipMayBeYouLikeActivity. The constructor looks up the required close
 * button and routes its debounced clicks to onClose. unbind removes that listener and drops both
 * references.
 */
package vn.com.mimenix.cliptv.show;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class ClipMayBeYouLikeActivity_ViewBinding implements Unbinder {
  private ClipMayBeYouLikeActivity target;

  private View closeView;

  public ClipMayBeYouLikeActivity_ViewBinding(final ClipMayBeYouLikeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
