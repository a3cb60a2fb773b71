/*
 * Binds the views of FilmSeriesPlayCompletedFragment's layout to its fields and wires two clicks:
 * the thumbnail calls playClick and the close button calls close. The constructor looks up each
 * view in the source hierarchy and fails if any is absent or of the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind may run only once; it clears every
 * field it set and both listeners, so the fragment holds no views after its layout is gone.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.circleprogress.DonutProgress;

public class FilmSeriesPlayCompletedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is also how a second unbind is detected.
   */
  private FilmSeriesPlayCompletedFragment target;

  private View thumbView;

  private View closeView;

  public FilmSeriesPlayCompletedFragment_ViewBinding(final FilmSeriesPlayCompletedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.thumb, "field 'thumb' and method 'playClick'");
    target.thumb = Utils.castView(view, R.id.thumb, "field 'thumb'", ImageView.class);
    // Kept so unbind can remove the listener without going through the fragment's field, which it
    // nulls first.
    thumbView = view;
    // Debounced so a quick burst of taps on the thumbnail collapses into one playClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txtTime'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.txt_title_season = Utils.findRequiredViewAsType(source, R.id.txt_title_season, "field 'txt_title_season'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'close'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FilmSeriesPlayCompletedFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer counts as bound, even if a later step
    // throws.
    this.target = null;

    target.thumb = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.tv_time = null;
    target.donutProgress = null;
    target.txt_title_season = null;
    target.btn_close = null;

    // Listener removal uses the saved view references, which remain set after the fragment's
    // fields are nulled.
    thumbView.setOnClickListener(null);
    thumbView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
