/*
 * First screen of the package-cancel flow, with attention and cancel text plus close and confirm
 * buttons. initViews wires the close button to CancelPackageBackListener, which removes this
 * screen. It wires the confirm button to CancelPackageNextListener, which removes this screen and
 * shows the reason-selection screen instead.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;

public class CancelPackageFragmnet extends BaseFragment {
    private View.OnClickListener closeListener = new CancelPackageBackListener(this);
    private View.OnClickListener confirmListener = new CancelPackageNextListener(this);

    @BindView(R.id.tv_attention)
    TextView tv_attention;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.btn_closec)
    Button btn_closec;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @Override
    protected void initViews(Bundle state) {

        btn_closec.setOnClickListener(closeListener);
        btn_confirm.setOnClickListener(confirmListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_package;
    }

}
