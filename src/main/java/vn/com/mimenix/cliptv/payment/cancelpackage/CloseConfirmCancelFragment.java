/*
 * Result screen of a cancel attempt. It shows, as HTML, the message of the VegaObject passed as
 * "CONFIRM_ACTION", or the cancel_package_fail text when no arguments were given. Its close button
 * goes to CloseConfirmListener.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;

public class CloseConfirmCancelFragment extends BaseFragment {
    private View.OnClickListener closeListener = new CloseConfirmListener(this);

    @BindView(R.id.messagec)
    TextView messagec;
    @BindView(R.id.btn_closec)
    Button btn_closec;

    private VegaObject confirmAction;

    @Override
    protected void initViews(Bundle state) {
        // Whether arguments exist also decides how CloseConfirmListener unwinds the back stack.
        if (getArguments() != null) {
            confirmAction = (VegaObject) getArguments().getSerializable("CONFIRM_ACTION");
            messagec.setText(Html.fromHtml(confirmAction.getMessage()));
        } else
            messagec.setText(getString(R.string.cancel_package_fail));
        btn_closec.setOnClickListener(closeListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_close_confirm_cancel;
    }
}
