/*
 * Binds the fragment's list, phone close text and close image into its fields by view id. Clicks
 * on the close image go to a QualityCloseDebouncedListener for this binding and target. unbind
 * nulls those fields, removes the click listener and may run only once.
 */
package vn.com.mimenix.cliptv.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;

public class QualityConfigFragment_ViewBinding implements Unbinder {
  private QualityConfigFragment target;

  private View closeView;

  public QualityConfigFragment_ViewBinding(final QualityConfigFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecycler'", RecyclerViewWrapper.class);
    target.btn_close_phone = Utils.findRequiredViewAsType(source, R.id.btn_close_phone, "field 'btn_close_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClose'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's field has been nulled.
    closeView = view;
    view.setOnClickListener(new QualityCloseDebouncedListener(this, target));
  }

  @Override
  public void unbind() {
    QualityConfigFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.btn_close_phone = null;
    target.btn_close = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
