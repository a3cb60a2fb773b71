/*
 * Shows the trial-ended or trial-ending notice. It rounds the BUNDLE_TIME_PACKAGE argument up to
 * whole days and picks one of three texts from the result. Its two buttons either open the package
 * list or close the host activity.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;

public class ExpiredTrialPackeageFragment extends BaseFragment {

    @BindView(R.id.tv_expired)
    TextView tvexpired;

    @BindView(R.id.btn_dangky)
    Button btndangky;

    @BindView(R.id.btn_desau)
    Button btndesau;
    private int remainingDay = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getArguments must be non-null, and a missing key reads as 0. Rounding up means 2.3 gives
        // 3 and 0.4 gives 1.
        remainingDay = (int) Math.ceil(getArguments().getFloat("BUNDLE_TIME_PACKAGE"));
        // More than one day shows the count in orange, e.g. "3" followed by the day label.
        if (remainingDay > 1) {
            tvexpired.setText(Html.fromHtml(getString(R.string.text_end) + " <b> <font color=\"#f79520\">" + remainingDay   +" "+ getString(R.string.day) + "</font></b>  " +
                    getString(R.string.end3) + "<br>" +
                    getString(R.string.end2)));

        }

        // Exactly 1 after rounding, e.g. from 0.4 or 1.0, uses the one_day text instead of a
        // number.
        if (remainingDay <=1 && remainingDay >0){
            tvexpired.setText(Html.fromHtml(getString(R.string.text_end) + " <b> <font color=\"#f79520\">" + getString(R.string.one_day) + "</font></b>  " +
                    getString(R.string.end3) + "<br>" +
                    getString(R.string.end2)));
        }

        // Zero or less, including -0.5, which rounds to 0, shows the plain ended text with no
        // HTML.
        if (remainingDay<=0) {
            tvexpired.setText(getString(R.string.text_end1) + " " + getString(R.string.text_end3));
        }



        btndangky.setOnClickListener(new SubscribePackageClickListener(this));
        btndesau.setOnClickListener(new FinishClickListener(this));

}

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_expired_package;
    }
}
