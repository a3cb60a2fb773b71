/*
 * Fragment that shows a change-package notice and has a close button. When arguments exist, the
 * notice text is two resource strings placed around the name of the PaymentPackage passed in.
 * Large screens get a tablet layout.
 */
package vn.com.mimenix.cliptv.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class ChangePackage extends BaseFragment {
    @BindView(R.id.btn_close_change)
    Button btn_close_change;

    @BindView(R.id.tv_cancel_telco)
    TextView tv_cancel_telco;
    View.OnClickListener closeListener = new BackStackPopListener(this);
    private PaymentPackage paymentPackage;


    @Override
    protected void initViews(Bundle savedInstanceState) {

        btn_close_change.setOnClickListener(closeListener);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // If arguments are present, they must hold a PaymentPackage under "changepackage",
            // because getName is called on it with no null check.
            paymentPackage = (PaymentPackage) getArguments().getSerializable("changepackage");
            // The first string and the name are joined by a space; the second string follows the
            // name directly.
            tv_cancel_telco.setText(getString(R.string.text_conten_change_package) + " " + paymentPackage.getName() + getString(R.string.text_conten_change_package1));
        }
    }

    @Override
    protected int getLayoutId() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.fragment_change_package_tablet;
        }
        return R.layout.fragment_change_package;
    }
}
