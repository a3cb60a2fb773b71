/*
 * Shows the remaining trial days or a trial-ended message from a long argument under
 * BundleKeys.bundleTimePackage. It then sets the register button label and wires both buttons to
 * handlers.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseUiFragment;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BundleKeys;

public class TrialNumberOfDaysFragment extends BaseUiFragment {

    @BindView(R.id.tv_expired)
    TextView tvexpired;
    @BindView(R.id.btn_dangky)
    Button btndangky;
    @BindView(R.id.btn_desau)
    Button btndesau;

    private long bundleTimePackage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_expired_package;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // Without arguments the text view keeps whatever text its layout gives it.
        if (getArguments() != null) {
            bundleTimePackage = getArguments().getLong(BundleKeys.bundleTimePackage);

            // Zero or negative days shows the ended text, e.g. 0 or -2.
            if (bundleTimePackage<=0) {
                tvexpired.setText(getString(R.string.text_end1)+" "+getString(R.string.text_end3));
            }else {
            // The number and the days label are joined with no space between them.
            String htmlString = getString(R.string.text_end) + " <font color='#f79a28'>"
                    + bundleTimePackage + getString(R.string.days) + "</font>  "
                    + getString(R.string.end1);

            // The parsed HTML is turned back into a plain String, so only its text reaches the
            // view.
            String message = Html.fromHtml(htmlString).toString();
            tvexpired.setText(message);
            }

        }

        btndangky.setText(getResources().getString(R.string.register_package_text));
        btndangky.setOnClickListener(new SubscribeVegaClickListener(this));
        btndesau.setOnClickListener(new RefreshHomeClickListener(this));

    }
}
