/*
 * Fragment that shows a telco package's registration text as HTML and wires its close button to
 * remove this fragment from HomeActivity. The package arrives as a Serializable argument under
 * "SUBSCRIBETELCO". Without arguments, the text stays unset and the button gets no listener.
 */
package vn.com.mimenix.cliptv.payment.packagetelco;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.ui.BaseFragment;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.PaymentPackage;

public class FragmentTelco extends BaseFragment {
    @BindView(R.id.btn_closet_telco)
    Button btn_closet_telco;
    @BindView(R.id.tv_subscription_telco)
    TextView tv_subscription_telco;
    @BindView(R.id.tv_attention_telco)
    TextView tv_attention_telco;
    private PaymentPackage paymentPackage;
    /**
     * This is built when the field is initialised, before initViews runs. It holds this fragment
     * so the listener can check whether a FragmentTelco is still the current fragment.
     */
    private View.OnClickListener clickListener = new TelcoHomeRefreshListener(FragmentTelco.this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_telco;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            paymentPackage = (PaymentPackage) getArguments().getSerializable("SUBSCRIBETELCO");
            tv_attention_telco.setText(Html.fromHtml(paymentPackage.getText_registry()));
            btn_closet_telco.setOnClickListener(clickListener);
        }
    }
}
