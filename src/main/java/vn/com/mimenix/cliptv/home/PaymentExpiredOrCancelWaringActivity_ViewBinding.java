/*
 * Looks up the warning activity's views in the inflated layout, writes them into its fields and
 * attaches one click listener to each clickable view. Each clickable view is kept in a field so
 * unbind can remove its listener later.
 */
package vn.com.mimenix.cliptv.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.mimenix.cliptv.R;

public class PaymentExpiredOrCancelWaringActivity_ViewBinding implements Unbinder {
  private PaymentExpiredOrCancelWaringActivity target;

  private View rechargeView;

  private View backView;

  private View changeView;

  private View cancelView;

  public PaymentExpiredOrCancelWaringActivity_ViewBinding(
      final PaymentExpiredOrCancelWaringActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent from the layout, and the description text
    // names the field or method in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'content'", TextView.class);
    // The recharge view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'txtRegister' and method 'rechargeClick'");
    target.txtRegister = Utils.castView(view, R.id.btn_recharge, "field 'txtRegister'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new RechargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'BackClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    target.tv_phone_support = Utils.findRequiredViewAsType(source, R.id.tv_phone_support, "field 'tv_phone_support'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'changeClick'");
    changeView = view;
    view.setOnClickListener(new ChangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    PaymentExpiredOrCancelWaringActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.txtRegister = null;
    target.btn_back = null;
    target.tv_phone_support = null;

    // Listeners are detached so the views no longer reach the activity through them.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
