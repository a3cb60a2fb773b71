/*
 * Binding that fills the coupon fragment's three view fields from the inflated layout and clears
 * them again on unbind.
 */
package vn.com.mimenix.cliptv.promotion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and the
    // quoted field name appears in that error message.
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCoupon = null;
    target.btnCancel = null;
    target.btnContinue = null;
  }
}
