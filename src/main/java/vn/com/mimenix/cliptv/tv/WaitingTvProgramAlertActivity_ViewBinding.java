/*
 * Connects WaitingTvProgramAlertActivity to its layout for ButterKnife. The constructor finds the
 * message and play views, stores them in the activity, and attaches debounced listeners that call
 * play and goBack. unbind clears those fields and listeners, and a second call throws.
 */
package vn.com.mimenix.cliptv.tv;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class WaitingTvProgramAlertActivity_ViewBinding implements Unbinder {
  private WaitingTvProgramAlertActivity target;

  private View turnBackView;

  private View playView;

  public WaitingTvProgramAlertActivity_ViewBinding(final WaitingTvProgramAlertActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if R.id.message is missing or is not a TextView, so the layout
    // must supply it.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'txtMessage'", TextView.class);
    // The play view serves both as the btnPlay field and as the play click target, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.play, "field 'btnPlay' and method 'play'");
    target.btnPlay = Utils.castView(view, R.id.play, "field 'btnPlay'", Button.class);
    // The views are kept in fields only so that unbind can remove their listeners later.
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.play();
      }
    });
    // turn_back is used only for its click, so it gets a listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.turn_back, "method 'goBack'");
    turnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    WaitingTvProgramAlertActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.btnPlay = null;

    // Removing the listeners drops the anonymous objects, which still reference the activity.
    playView.setOnClickListener(null);
    playView = null;
    turnBackView.setOnClickListener(null);
    turnBackView = null;
  }
}
