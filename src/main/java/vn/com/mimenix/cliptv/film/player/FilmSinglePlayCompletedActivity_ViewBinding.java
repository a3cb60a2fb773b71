/*
 * Connects FilmSinglePlayCompletedActivity's close button to onClose through a debounced listener
 * and detaches it again on unbind. unbind throws if it is called a second time.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class FilmSinglePlayCompletedActivity_ViewBinding implements Unbinder {
  private FilmSinglePlayCompletedActivity target;

  private View closeView;

  public FilmSinglePlayCompletedActivity_ViewBinding(final FilmSinglePlayCompletedActivity target,
      View source) {
    this.target = target;

    View view;
    // Only a method is bound, so no field on the activity is assigned; the view is kept solely so
    // unbind can detach it.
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
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
