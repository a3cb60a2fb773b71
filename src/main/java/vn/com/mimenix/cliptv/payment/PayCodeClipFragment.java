/*
 * Lets the user enter a card code to pay for a package. Submitting builds a request from the code,
 * access token and device id, and, when a package id was passed in, that id plus an action worked
 * out from the current package. The response goes to PayCodeApiCallback. The success dialog's
 * return-home path hands the returned account to onPaymentSuccess. Keyboard and title handling
 * depend on whether the host is HomeActivity or ClipCodeActivity.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.perf.metrics.Trace;
import com.vn.vega.base.util.DeviceIdUtils;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.HashMap;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.user.AccountInfoFragment;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;
import vn.com.mimenix.cliptv.util.AppUtils;

public class PayCodeClipFragment extends BaseFragment {
    @BindView(R.id.edt_codeclip)
    EditText edtpaycode ;
    @BindView(R.id.btn_paycodeclip)
    TextView btncodeclip ;

    @BindView(R.id.tv_mess)
    TextView tvmess ;
    Runnable hideRunnable;
    Handler handler = new Handler();
    /**
     * Package id read from the arguments, or from the activity's intent extras when there are no
     * arguments; null or empty means no package was passed.
     */
    private String passedPackageId;
    Trace trace;


    @Override
    public void onDestroy() {
        // Inside HomeActivity, the keyboard is hidden and the title pushed in initViews is popped,
        // which keeps the activity's title stack balanced.
        if(getActivity() != null && getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).hideKeyboard();
            ((HomeActivity) getActivity()).popTitle();

        }
        super.onDestroy();
    }
    @BindView(R.id.message_footer)
    TextView messageFooter;


    @Override
    protected int getLayoutId() {
        boolean tablet = ClipApplication.getInstance().isLargeScreen();
        if(tablet)
            return R.layout.fragment_pay_codeclip_tablet;
        return R.layout.fragment_pay_codeclip_new;
    }

    @Override
    public void onPause() {
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).hideKeyboard();
        super.onPause();
        // Removing hideRunnable from the handler drops any pending run while the fragment is
        // paused; the field is null until initViews has run.
        if (hideRunnable != null)
            handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void showKeyboardDelayed(final EditText editText) {
        if (editText == null)
            return;
        // ShowKeyboardRunnable runs 300 ms later, posted through the field itself.
        editText.postDelayed(new ShowKeyboardRunnable(this, editText), 300);
    }

    boolean submitting = false;
    final void submitCode() {
        // The submitting flag makes later calls return here once it is set; within this method it
        // is cleared only on the early return when there is no current package.
        if(submitting)
            return;
        submitting = true;
        String code = edtpaycode.getText().toString().trim();
        EndPoints endPoints = vn.com.mimenix.cliptv.base.ClipApplication.getEndPoints();
        HashMap<String, String> map = new HashMap<>();
        if(ClipApplication.account.getCurrentPackage() == null) {
            submitting = false;
            return;
        }
        PaymentPackage paymentPackage = ClipApplication.account.getCurrentPackage();
        map.put("type", "clip_card");
        map.put("card_code", code);
        map.put("access_token", vn.com.mimenix.cliptv.base.ClipApplication.sdkAccount.mAccessToken);
        map.put("device_id", DeviceIdUtils.getDeviceId(getActivity()));
        // Arguments take precedence; the hosting activity's intent extras are read under the same
        // key only when the fragment has no arguments.
        if(this.getArguments()==null) {
            if(getActivity()!=null && getActivity().getIntent()!=null && getActivity().getIntent().getExtras()!=null)
                passedPackageId = getActivity().getIntent().getExtras().getString("passing type package action");
        }
        else {
            passedPackageId = this.getArguments().getString("passing type package action");
        }
        // Worked case: with a current package of id 12 and a code other than "dt", a passed id
        // "12" gives the action extend and "15" gives change. With no such current package, the
        // action is subscribe. Without a passed id, neither package_id nor action is sent.
        if(passedPackageId != null && !passedPackageId.isEmpty()) {
            map.put("package_id", passedPackageId);
            if(paymentPackage != null && paymentPackage.getId() != 0 && !paymentPackage.getCode().toLowerCase().equals("dt")){
                if(!passedPackageId.equals(String.valueOf(paymentPackage.getId())))
                    map.put("action", "change");
                else
                    map.put("action", "extend");
            }
            else
                map.put("action", "subscribe");
        }
        // The analytics label joins the account phone and an expiry text with a dash, and the same
        // label is also written to the error log.
        String gaLabel = vn.com.mimenix.cliptv.base.ClipApplication.account.getPhone() + "-"+ (paymentPackage == null ? ClipApplication.account.getExpired_time() : paymentPackage.getExpire_string());
        AnalyticsTracker.getInstance(getActivity()).sendEvent("THANH TOÁN", "Mã Thẻ Clip - " + "Trước khi gọi API", 81, gaLabel);
        Log.e("GA-CLIP-CODE-ONSTART", gaLabel);
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setRequest(endPoints.accountPayment(map));
        // The callback receives the package read before the request was built, so it works with
        // the state from the moment of submission.
        request.setCallback(new PayCodeApiCallback(PayCodeClipFragment.this, paymentPackage));
        request.setContext(getActivity());
        request.setTag("get_list");
        request.execute();

    }
    public void showSuccessDialog(final VegaObject vegaObject) {
        // A full-screen, non-cancellable dialog shows the server message as HTML; only its two
        // buttons can close it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if(vn.com.mimenix.cliptv.base.ClipApplication.getInstance().isLargeScreen())
            dialog.setContentView(R.layout.dialog_paycode_cliptv_success_final_tablet);
        else
            dialog.setContentView(R.layout.dialog_paycode_cliptv_success_final);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView btnClose = dialog.findViewById(R.id.btnClose);
        TextView btnReturnHome = dialog.findViewById(R.id.btnReturnHome);


        String message =   vegaObject.getMessage();
        TextView txtMessage = dialog.findViewById(R.id.message);
        txtMessage.setText(Html.fromHtml(message));
        btnClose.setOnClickListener(new PayCodeDismissListener(PayCodeClipFragment.this, dialog));
        btnReturnHome.setOnClickListener(new PayCodeConfirmListener(PayCodeClipFragment.this, dialog, vegaObject));
        dialog.show();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showKeyboardDelayed(edtpaycode);
        if(getActivity() instanceof ClipCodeActivity){
            ((ClipCodeActivity) AppUtils.unwrapActivity(getContext())).setInputField(edtpaycode);
        }
        // Pan mode shifts the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).pushTitle(getString(R.string.clip_screen_title));
        }
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The height keeps a 540:275 ratio to the width using integer division; for example, a
        // display 1080 pixels wide gives 550.
        int height = width * 275 / 540;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        messageFooter.setText(Html.fromHtml(getString(R.string.text_service_support)));
        // The support footer text is filled from HTML but starts out hidden.
        messageFooter.setVisibility(View.GONE);
        hideRunnable = new HideMessageRunnable(this);
        edtpaycode.addTextChangedListener(new PayCodeTextWatcher(this));
        btncodeclip.setOnClickListener(new PayCodeSubmitListener(this));
        if(edtpaycode.getText().toString().isEmpty())
            btncodeclip.setBackgroundResource(R.drawable.button_normal);
        edtpaycode.setOnEditorActionListener(new PayCodeEditorListener(this));


    }

    /**
     * Closes the success dialog and replaces the application-wide account with the response data,
     * cast to Account. Inside HomeActivity it then shows the account info screen; in any other
     * host it finishes the activity.
     */
    final void onPaymentSuccess(final Dialog dialog, final VegaObject vegaObject) {
        dialog.dismiss();
        vn.com.mimenix.cliptv.base.ClipApplication.account = ((Account) vegaObject.getData());
        if(getActivity() instanceof HomeActivity){
            ((HomeActivity) getActivity()).showFragment(new AccountInfoFragment(), null);
        }
        else {
            getActivity().finish();
        }
    }
}
