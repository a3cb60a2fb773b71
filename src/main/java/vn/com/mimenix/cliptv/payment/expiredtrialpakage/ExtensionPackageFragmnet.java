/*
 * Prompts the user to renew the current package. It rounds BUNDLE_TIME_PACKAGE up to whole days
 * and builds the message from the package name and those days. It then wires renew, change-package
 * and later buttons. It reads ClipApplication.account, and with no account it returns before
 * setting any text or listeners.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class ExtensionPackageFragmnet extends BaseFragment {

    @BindView(R.id.tv_expiredee)
    TextView tvexpiredee;

    @BindView(R.id.btn_giahan)
    Button btngiahan;

    @BindView(R.id.btn_change_package)
    Button btnchangepackage;

    @BindView(R.id.btn_desa)
    Button btndesa;
    private int remainingDay = 0;


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Rounding up gives whole days: 2.3 becomes 3, 0.4 becomes 1, and a missing key reads as
        // 0.
        remainingDay = (int) Math.ceil(getArguments().getFloat("BUNDLE_TIME_PACKAGE"));
        Account account = ClipApplication.account;
        if (account == null) {
            return;
        }
        PaymentPackage currentPackage = account.getCurrentPackage();

        ((ExpiredPackageActtivity) getActivity()).setTitle("");
        // The first two branches also need a non-null current package, because its name goes into
        // the text.
        if (remainingDay > 1) {
            tvexpiredee.setText(Html.fromHtml(getString(R.string.extension_nd_1) + " <b> <font color=\"#f79520\">" + remainingDay + " " + getString(R.string.day) + "</font> </b>  " +
                    getString(R.string.extension_nd_2) + " " + ClipApplication.account.getCurrentPackage().getName() + ". <br/>" +
                    getString(R.string.extension_nd_3)));
        }
        // A value of 1 after rounding shows the one_day text in place of a number.
        if ( remainingDay <= 1 && remainingDay > 0) {
            tvexpiredee.setText(Html.fromHtml(getString(R.string.extension_nd_1) + " <b> <font color=\"#f79520\">" +  getString(R.string.one_day) + "</font> </b>" +
                     getString(R.string.extension_nd_2) + " " + ClipApplication.account.getCurrentPackage().getName() + ". <br/>" +
                    getString(R.string.extension_nd_3)));
        }

        // Zero or fewer days means the package has ended, and the renew text is shown with the
        // package name.
        if (remainingDay <= 0) {
            tvexpiredee.setText(Html.fromHtml(getString(R.string.extension_package) + " " + currentPackage.getName() + ". <br/>"
                    + getString(R.string.extension_package1)));

        }
        // The change-package button is given a handler that does nothing on click.
        btnchangepackage.setOnClickListener(new NoOpClickListener(this));
        btndesa.setOnClickListener(new ExtensionCloseClickListener(this));
        // The renew handler gets the current package read above, which may be null.
        btngiahan.setOnClickListener(new ExtendPackageClickListener(this, currentPackage));

    }


    @Override
    protected int getLayoutId() {
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.fragmnet_extension_package_tablet;
        } else {
            return R.layout.fragmnet_extension_package;
        }
    }
}
