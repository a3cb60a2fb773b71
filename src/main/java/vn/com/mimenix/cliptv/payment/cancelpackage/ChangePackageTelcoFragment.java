/*
 * Shows, as HTML, a message about changing to another package, with a close button. initViews
 * takes the target PaymentPackage from the "changepackage" argument. If the signed-in account's
 * current package is OTT, the message is two string resources wrapped around the target's name;
 * otherwise it is the package's own text_change. Close goes to ChangePackageTelcoCloseListener,
 * which removes this screen.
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
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class ChangePackageTelcoFragment extends BaseFragment {
    private View.OnClickListener closeListener = new ChangePackageTelcoCloseListener(this);
    private PaymentPackage paymentPackage;

    @BindView(R.id.tv_conten_telco)
    TextView tv_conten_telco;
    @BindView(R.id.btn_closec)
    Button btn_closec;

    @Override
    protected void initViews(Bundle state) {
        try {
            if (getArguments() != null) {
                Bundle bundle = getArguments();
                paymentPackage = (PaymentPackage) bundle.getSerializable("changepackage");
                // With no package, initViews returns before the close button gets its listener.
                if (paymentPackage == null)
                    return;
                if (ClipApplication.account != null && ClipApplication.account.getCurrentPackage() != null
                        && ClipApplication.account.getCurrentPackage().isOTT())
                    tv_conten_telco.setText(Html.fromHtml(getString(R.string.change_to_package) + paymentPackage.getName() + getString(R.string.please_cancel_service_package)));
                else
                    tv_conten_telco.setText(Html.fromHtml(paymentPackage.getText_change()));
            }
            // Also reached when there are no arguments, so the button can still close the screen.
            btn_closec.setOnClickListener(closeListener);
        } catch (NullPointerException npxt) {
            npxt.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the tablet layout when the application reports a large screen.
        return ClipApplication.getInstance().isLargeScreen() ? R.layout.fragment_show_message_change_telco_tablet : R.layout.fragment_show_message_change_telco;
    }

}
