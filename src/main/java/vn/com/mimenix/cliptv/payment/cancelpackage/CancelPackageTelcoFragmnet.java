/*
 * Telco version of the cancel confirmation screen, holding the package to be cancelled. initViews
 * reads that PaymentPackage from the "CANCELPACKAGETELCO" argument. It then wires close to
 * CancelTelcoBackListener, which pops the back stack, and confirm to CancelTelcoConfirmListener,
 * which forwards the package to ConfirmCancelPackageTelco.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class CancelPackageTelcoFragmnet extends BaseFragment {
    private View.OnClickListener closeListener = new CancelTelcoBackListener(this);
    private View.OnClickListener confirmListener = new CancelTelcoConfirmListener(this);
    /**
     * Stays null when the screen is opened without arguments, and the confirm listener then
     * ignores clicks.
     */
    PaymentPackage paymentPackage;

    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.btn_closec_telco)
    Button btn_closec_telco;
    @BindView(R.id.btn_confirm_telco)
    Button btn_confirm_telco;
    /**
     * Filled by CancelTelcoConfirmListener as the argument bundle for ConfirmCancelPackageTelco;
     * it is not set here.
     */
    Bundle confirmBundle;

    @Override
    protected void initViews(Bundle state) {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            paymentPackage = (PaymentPackage) getArguments().getSerializable("CANCELPACKAGETELCO");
        }
        btn_closec_telco.setOnClickListener(closeListener);
        btn_confirm_telco.setOnClickListener(confirmListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_package_telco;
    }

}
