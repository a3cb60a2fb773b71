/*
 * Binds PlayCompletedFragment's circle seek bar field and wires the play and cancel buttons to
 * playNext and cancelClick through debounced listeners. The button views are kept only so unbind
 * can detach their listeners. unbind clears the field and both listeners and throws if the binding
 * was already cleared.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import vn.com.mimenix.cliptv.R;

public class PlayCompletedFragment_ViewBinding implements Unbinder {
  private PlayCompletedFragment target;

  private View playView;

  private View cancelView;

  public PlayCompletedFragment_ViewBinding(final PlayCompletedFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the picker id is missing or its view is not a HoloCircleSeekBar.
    target.circleSeekBar = Utils.findRequiredViewAsType(source, R.id.picker, "field 'circleSeekBar'", HoloCircleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'playNext'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's field can still be cleared after this.target is nulled.
    PlayCompletedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleSeekBar = null;

    playView.setOnClickListener(null);
    playView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
