/*
 * Connects AccountInfoFragment's @BindView fields and its two @OnClick methods to views in the
 * inflated layout, and releases them again in unbind. The constructor finds each id with
 * findRequiredView or findRequiredViewAsType, which throw with the quoted field description when
 * the id is missing or has the wrong type. unbind nulls every bound field on the target, removes
 * the two click listeners it installed and throws when called a second time.
 */
package vn.com.mimenix.cliptv.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vn.vega.base.widget.CircularImageView;

import vn.com.mimenix.cliptv.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
    private AccountInfoFragment target;

    /**
     * source is the root of the layout chosen by getLayoutId, so both phone and tablet layouts
     * must hold all these ids.
     */
    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;

        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", CircularImageView.class);
        target.btncodeclip = Utils.findRequiredViewAsType(source, R.id.btn_codeclip, "field 'btncodeclip'", TextView.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_goicuoc, "field 'tvPackageName'", TextView.class);
        target.tv_time_package = Utils.findRequiredViewAsType(source, R.id.tv_time_package, "field 'tv_time_package'", TextView.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", TextView.class);
        target.layout_change_package = Utils.findRequiredViewAsType(source, R.id.layout_change_package, "field 'layout_change_package'", RelativeLayout.class);
        target.line_layout_change_package = Utils.findRequiredView(source, R.id.line_layout_change_package, "field 'line_layout_change_package'");
        target.btnPaymentHistory = Utils.findRequiredViewAsType(source, R.id.btn_payment_history, "field 'btnPaymentHistory'", TextView.class);
        target.tv_time_package_trail = Utils.findRequiredViewAsType(source, R.id.tv_time_package_trail, "field 'tv_time_package_trail'", TextView.class);
        target.line_view_code_clip = Utils.findRequiredView(source, R.id.line_view_code_clip, "field 'line_view_code_clip'");
        target.tvname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvname'", TextView.class);
        target.btndangky = Utils.findRequiredViewAsType(source, R.id.btn_dangky, "field 'btndangky'", TextView.class);
        target.btnchangepk = Utils.findRequiredViewAsType(source, R.id.btn_changepackage, "field 'btnchangepk'", TextView.class);
        target.rlt_code_cliptv = Utils.findRequiredViewAsType(source, R.id.rlt_code_cliptv, "field 'rlt_code_cliptv'", RelativeLayout.class);
        target.btnhistorylogin = Utils.findRequiredViewAsType(source, R.id.btn_history_login, "field 'btnhistorylogin'", TextView.class);
        // The two clickable views are looked up as plain Views and then cast. The raw View is kept
        // in a field so unbind can remove the listener set here.
        View view;
        view = Utils.findRequiredView(source, R.id.btnChangeInfoAcc, "field 'btnChangeInfoAcc' and method 'clickChangeInfo'");
        target.btnChangeInfoAcc = Utils.castView(view, R.id.btnChangeInfoAcc, "field 'btnChangeInfoAcc'", TextView.class);
        this.changeInfoClickView = view;
        // The listener gets both this binding and the target, which links the tap to
        // clickChangeInfo.
        view.setOnClickListener(new ChangeInfoClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btnBoxDevice, "field 'btnBoxDevice' and method 'clickBoxDevice'");
        target.btnBoxDevice = Utils.castView(view, R.id.btnBoxDevice, "field 'btnBoxDevice'", TextView.class);
        this.boxDeviceClickView = view;
        // Same pattern for btnBoxDevice, which links the tap to clickBoxDevice.
        view.setOnClickListener(new DeviceBoxClickListener(this, target));
        target.btnEditAccount = Utils.findRequiredViewAsType(source, R.id.relativa_layout_edit_account, "field 'btnEditAccount'", RelativeLayout.class);
        target.line_edit_account = Utils.findRequiredView(source, R.id.line_relativa_layout_edit_account, "field 'line_edit_account'");
        target.btnHistoryTransaction = Utils.findRequiredViewAsType(source, R.id.layout_history_transactions, "field 'btnHistoryTransaction'", RelativeLayout.class);
        target.line_history_transactions = Utils.findRequiredView(source, R.id.line_history_transactions, "field 'line_history_transactions'");
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.layout_register_package, "field 'btnRegister'", RelativeLayout.class);
        target.line_layout_register_package = Utils.findRequiredView(source, R.id.line_layout_register_package, "field 'line_layout_register_package'");
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        // Blocks a second unbind, since target is cleared below on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a failure below still leaves this binding marked as used.
        this.target = null;

        target.img_icon = null;
        target.btncodeclip = null;
        target.tvPackageName = null;
        target.tv_time_package = null;
        target.btnLogout = null;
        target.layout_change_package = null;
        target.line_layout_change_package = null;
        target.btnPaymentHistory = null;
        target.tv_time_package_trail = null;
        target.line_view_code_clip = null;
        target.tvname = null;
        target.btndangky = null;
        target.btnchangepk = null;
        target.rlt_code_cliptv = null;
        target.btnhistorylogin = null;
        target.btnChangeInfoAcc = null;
        target.btnBoxDevice = null;
        target.btnEditAccount = null;
        target.line_edit_account = null;
        target.btnHistoryTransaction = null;
        target.line_history_transactions = null;
        target.btnRegister = null;
        target.line_layout_register_package = null;

        // Removes the listeners so the views stop holding references back to this binding and its
        // target.
        changeInfoClickView.setOnClickListener(null);
        changeInfoClickView = null;
        boxDeviceClickView.setOnClickListener(null);
        boxDeviceClickView = null;
    }

    /**
     * Set only in the constructor and used only by unbind.
     */
    private View changeInfoClickView;
    private View boxDeviceClickView;
}
