/*
 * Reason-selection step of the package-cancel flow, opened by CancelPackageNextListener. initViews
 * gives the radio group, close and confirm buttons their listeners and starts confirm disabled.
 * submitCancelReason posts a cancel action to the account payment endpoint, with the chosen
 * reason, the SDK access token and the device id, and uses AccountRequestCallback as its callback.
 * showResultDialog shows a VegaObject's message, or a failure text, in a dialog built from the
 * same layout as CloseConfirmCancelFragment.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.ui.BaseFragment;
import com.vn.vega.base.util.DeviceIdUtils;
import com.vn.vega.net.HttpRequest;

import java.util.HashMap;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Account;

public class SeasonCancelPackageFragment extends BaseFragment {
    private Account account;
    /**
     * Empty means no reason has been chosen yet; submitCancelReason then shows a toast instead of
     * sending anything.
     */
    String reason = "";
    private RadioGroup.OnCheckedChangeListener checkedListener = new ReasonCheckedListener(this);
    private View.OnClickListener closeListener = new BackClickListener(this);
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);

    @BindView(R.id.tv_reason_cancel)
    TextView tv_reason_cancel;
    @BindView(R.id.btn_closec_otp)
    Button btn_closec_otp;
    @BindView(R.id.btn_confirm_otp)
    Button btn_confirm_otp;

    @BindView(R.id.rbtn1)
    RadioButton rbtn1;
    @BindView(R.id.rbtn2)
    RadioButton rbtn2;
    @BindView(R.id.rbtn3)
    RadioButton rbtn3;
    @BindView(R.id.rbtn4)
    RadioButton rbtn4;
    @BindView(R.id.rbtn5)
    RadioButton rbtn5;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;

    /**
     * Needs ClipApplication's account and sdkAccount to be set, because the access token and
     * current package are read from them.
     */
    final void submitCancelReason() {
        if (reason.isEmpty())
            showToast(getString(R.string.choose_answer_cancel_package));
        else {
            EndPoints endpoint = ClipApplication.getEndPoints();
            account = ClipApplication.account;
            account.getCurrentPackage();
            HashMap<String, String> params = new HashMap<>();
            params.put("action", "cancel");
            params.put("reason", reason);
            params.put("access_token", String.valueOf(ClipApplication.sdkAccount.mAccessToken));
            params.put("device_id", DeviceIdUtils.getDeviceId(getActivity()));

            // The request is bound to this fragment through setTarget and tagged "get_list"; its
            // result goes to AccountRequestCallback.
            HttpRequest.ApiRequest register = new HttpRequest.ApiRequest();
            register.setRequest(endpoint.accountPayment(params));
            register.setCallback(new AccountRequestCallback(this));
            register.setTarget(this);
            register.setTag("get_list");
            register.execute();
        }
    }

    @Override
    protected int getLayoutId() {
        // Uses the tablet layout when the application reports a large screen.
        return ClipApplication.getInstance().isLargeScreen() ? R.layout.fragment_reason_cancel_package_tablet : R.layout.fragment_reason_cancel_package;
    }

    @Override
    protected void initViews(Bundle state) {
        radioGroup.setOnCheckedChangeListener(checkedListener);
        btn_closec_otp.setOnClickListener(closeListener);
        btn_confirm_otp.setOnClickListener(confirmListener);
        // Both buttons start with the normal background and confirm disabled, so nothing can be
        // submitted until confirm is enabled elsewhere.
        btn_closec_otp.setBackgroundResource(R.drawable.button_normal);
        btn_confirm_otp.setBackgroundResource(R.drawable.button_normal);
        btn_confirm_otp.setEnabled(false);
    }

    final void showResultDialog(VegaObject vegaObject) {
        // Any exception while building or showing the dialog is caught and printed, and then no
        // dialog appears.
        try {
            Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.fragment_close_confirm_cancel);
            // Cancelling by back key or outside touch goes to ExitOnCancelListener, while the
            // close button has its own CloseClickListener.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new ExitOnCancelListener(this));

            TextView messagec = dialog.findViewById(R.id.messagec);
            Button close = dialog.findViewById(R.id.btn_closec);
            // A null result shows cancel_package_fail, the same text CloseConfirmCancelFragment
            // shows without arguments.
            if (vegaObject != null)
                messagec.setText(Html.fromHtml(vegaObject.getMessage()));
            else
                messagec.setText(getString(R.string.cancel_package_fail));

            close.setOnClickListener(new CloseClickListener(this));
            dialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
