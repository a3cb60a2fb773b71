/*
 * ButterKnife-style binder for DeviceNotAllowedWarningActivity. The constructor looks up each
 * required view in the source view and assigns it to the activity's fields. It wires the two
 * buttons to btnLeftClick and btnRightClick through debouncing listeners. unbind clears every
 * field and detaches both listeners.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class DeviceNotAllowedWarningActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DeviceNotAllowedWarningActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View btnLeftView;

  private View btnRightView;

  public DeviceNotAllowedWarningActivity_ViewBinding(final DeviceNotAllowedWarningActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'tvContent'", TextView.class);
    // ButterKnife's findRequiredView throws an IllegalStateException if the id is missing from the
    // layout. The description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.btnRegisterNew, "field 'btnLeft' and method 'btnLeftClick'");
    target.btnLeft = Utils.castView(view, R.id.btnRegisterNew, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // The anonymous listener calls back into the activity captured as target, until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRight' and method 'btnRightClick'");
    target.btnRight = Utils.castView(view, R.id.btnRetry, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightClick();
      }
    });
    target.tvDevice1 = Utils.findRequiredViewAsType(source, R.id.tv_device1, "field 'tvDevice1'", TextView.class);
    target.tvDevice2 = Utils.findRequiredViewAsType(source, R.id.tv_device2, "field 'tvDevice2'", TextView.class);
    target.tvDevice3 = Utils.findRequiredViewAsType(source, R.id.tv_device3, "field 'tvDevice3'", TextView.class);
    target.tvDevice4 = Utils.findRequiredViewAsType(source, R.id.tv_device4, "field 'tvDevice4'", TextView.class);
    // btn_back gets no listener here; the activity's initView installs DeviceWarningClickListener
    // on it.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceNotAllowedWarningActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvDevice1 = null;
    target.tvDevice2 = null;
    target.tvDevice3 = null;
    target.tvDevice4 = null;
    target.btnBack = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
