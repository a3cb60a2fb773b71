/*
 * Binds SoundSubFragment's four view fields from the inflated layout and wires the image close
 * button to a listener that holds both this binding and the fragment. unbind nulls those fields,
 * detaches the listener, and may run only once.
 */
package vn.com.mimenix.cliptv.film.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class SoundSubFragment_ViewBinding implements Unbinder {
  private SoundSubFragment target;

  private View btnCloseView;

  public SoundSubFragment_ViewBinding(final SoundSubFragment target, View source) {
    this.target = target;

    View view;
    target.soundContainer = Utils.findRequiredViewAsType(source, R.id.sound_container_list, "field 'soundContainer'", LinearLayout.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container_list, "field 'subContainer'", LinearLayout.class);
    target.btn_close_phone = Utils.findRequiredViewAsType(source, R.id.btn_close_phone, "field 'btn_close_phone'", TextView.class);
    // The raw View for btn_close is kept in btnCloseView so that unbind can later detach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClose'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new SoundSubCloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    SoundSubFragment target = this.target;
    // Because the target reference is cleared on the first unbind, a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundContainer = null;
    target.subContainer = null;
    target.btn_close_phone = null;
    target.btn_close = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
