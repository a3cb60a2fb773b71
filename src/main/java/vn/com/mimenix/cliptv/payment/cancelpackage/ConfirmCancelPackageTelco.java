/*
 * Final telco cancel screen: it renders the package's text_cancel as HTML. The PaymentPackage
 * comes under "CANCELPACKAGETELCO" from CancelTelcoConfirmListener, and the close button removes
 * the screen through ConfirmCancelTelcoCloseListener.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class ConfirmCancelPackageTelco extends BaseFragment {

    private View.OnClickListener closeListener = new ConfirmCancelTelcoCloseListener(this);
    private PaymentPackage paymentPackage;

    @BindView(R.id.tv_cancel_telco)
    TextView tv_cancel_telco;
    @BindView(R.id.btn_close_telco)
    Button btn_close_telco;

    @Override
    protected void initViews(Bundle state) {
        // The close listener is attached only inside this branch, so without arguments the button
        // has no handler.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            paymentPackage = (PaymentPackage) getArguments().getSerializable("CANCELPACKAGETELCO");
            tv_cancel_telco.setText(Html.fromHtml(paymentPackage.getText_cancel()));
            btn_close_telco.setOnClickListener(closeListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_cancel_package_telco;
    }

}
