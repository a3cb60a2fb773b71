/*
 * Phone-number login screen shown inside AuthActivity. onViewReady reads the trial flag, sets up
 * the toolbar, finds the views and attaches the listeners, while onResume reapplies the title,
 * toolbar, touch views, continue-button state and back listener each time the screen returns. The
 * listener objects hold this fragment and call back into the package-private methods
 * validatePhone, requestTrialCheck, requestCoupon and showTrialDialog. validatePhone stores the
 * trimmed number in phone, which the requests then read, so it has to run before them.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.perf.metrics.Trace;
import com.vn.vega.net.HttpRequest;

import java.util.ArrayList;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.CouponRequest;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.btnContinue)
    ImageView btnContinue;

    @BindView(R.id.btn_clear_text_phone)
    ImageView btnClearPhone;

    @BindView(R.id.tv_error)
    TextView tvError;

    @BindView(R.id.textView1)
    TextView tvIntro;

    @BindView(R.id.et_coupon)
    EditText etCoupon;

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.coupon)
    LinearLayout layoutCoupon;

    /**
     * Set to true just before a coupon request is sent.
     */
    boolean couponRequested = false;

    /**
     * Found by id in initViews rather than bound, so it stays null until onViewReady runs.
     */
    EditText phoneInput;

    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;

    Trace perfTrace;

    boolean isTrial = false;
    /**
     * Trimmed phone text saved by validatePhone; requestTrialCheck and requestCoupon read it from
     * here.
     */
    String phone;

    /**
     * Listener objects are created when the fragment is constructed and each keeps a reference to
     * it.
     */
    private View.OnClickListener firstIconListener = new IconOneClickListener(this);

    private View.OnClickListener secondIconListener = new IconTwoClickListener(this);

    private View.OnClickListener thirdIconListener = new IconThreeClickListener(this);

    private TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);

    private TextView.OnEditorActionListener editorActionListener = new SubmitEditorActionListener(this);

    private View.OnClickListener continueListener = new LoginContinueListener(this);


    /**
     * Replaces the activity's list of keyboard-keeping views with this screen's phone input,
     * continue button and coupon field. It runs from both initViews and onResume.
     */
    private void setupAuthViews() {
        ArrayList<View> views = new ArrayList<>();
        views.add(phoneInput);
        views.add(btnContinue);
        views.add(etCoupon);

        ((AuthActivity) getActivity()).clearImageCache();
        ((AuthActivity) getActivity()).setViews(views);
    }


    /**
     * Empty and too-short input show the same message. For example, "0912345" (7 characters)
     * passes, while "091234" (6) fails.
     */
    final boolean validatePhone() {
        phone = phoneInput.getText().toString().trim();
        if (phone.isEmpty()) {
            tvError.setText(getActivity().getResources().getString(R.string.phone_length));
            return false;
        }
        if (phone.length() < 7) {
            tvError.setText(getActivity().getResources().getString(R.string.phone_length));
            return false;
        }
        return true;
    }

    private void bindListeners() {
        btnContinue.setOnClickListener(continueListener);
        phoneInput.setOnEditorActionListener(editorActionListener);
        phoneInput.addTextChangedListener(phoneTextWatcher);

        firstIcon.setOnClickListener(firstIconListener);
        secondIcon.setOnClickListener(secondIconListener);
        thirdIcon.setOnClickListener(thirdIconListener);

        // Focus is taken at once, and focusInput raises the keyboard 300 ms later.
        phoneInput.requestFocus();
        ((AuthActivity) getActivity()).focusInput(phoneInput);
    }

    private void configureAuthToolbar() {
        ((AuthActivity) getActivity()).setLogoVisible(false);
        ((AuthActivity) getActivity()).setBackVisible(true);
        ((AuthActivity) getActivity()).setCloseVisible(false);
        ((AuthActivity) getActivity()).setBackImageResource(R.drawable.icon_back_new);
    }

    @OnClick(value = R.id.btn_clear_text_phone)
    public void onClickClearTextPhone() {
        // Clearing the number also clears any error shown for it.
        phoneInput.setText("");
        tvError.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when the fragment is no longer attached, since the steps below cast and
        // use the activity.
        if (getActivity() == null) return;

        ((AuthActivity) getActivity()).setTitle(getActivity().getString(R.string.text_title_login));

        setupAuthViews();
        configureAuthToolbar();

        // Uses the same minimum as validatePhone: a trimmed length of 6 or less, such as "123456",
        // leaves continue disabled.
        if (phoneInput.getText().toString().trim().length() <= 6) {
            btnContinue.setEnabled(false);
        } else {
            btnContinue.setEnabled(true);
        }

        ((AuthActivity) getActivity()).setBackClickListener(new WelcomeRedirectListener(this));
    }

    final void showTrialDialog(String message) {
        // Full-screen dialog on a theme with no title bar, sized to match its parent in both
        // directions.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (ClipApplication.getInstance().isTablet()) {
            dialog.setContentView(R.layout.dialog_login_trial_tablet);
        } else {
            dialog.setContentView(R.layout.dialog_login_trial);
        }

        // Neither back nor an outside touch closes it; only its two buttons act on it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvMessage = dialog.findViewById(R.id.message);
        TextView btnClose = dialog.findViewById(R.id.btn_close_dialog);
        TextView btnOk = dialog.findViewById(R.id.btn_accept_dialog);

        // Literal two-character "\n" sequences in the message become real line breaks. A null or
        // empty message leaves the layout's own text in place.
        if (message != null && message.length() > 0) {
            tvMessage.setText(message.replace("\\n", "\n"));
        }

        btnClose.setOnClickListener(new EnableContinueDialogListener(this, dialog));
        btnOk.setOnClickListener(new MarketDialogListener(this, dialog));

        dialog.show();
    }

    final void requestTrialCheck() {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        // Checks trial status for the phone saved by the last validatePhone;
        // TrialSubscribeCallback handles the response.
        apiRequest.setCall(endPoints.checkTrial(phone));
        apiRequest.setCallback(new TrialSubscribeCallback(LoginFragment.this));
        apiRequest.setFragment(this);
        apiRequest.execute();
    }

    final void requestCoupon() {
        // If the fragment is detached, nothing is sent and couponRequested stays unchanged.
        if (getActivity() == null) return;

        couponRequested = true;
        // The coupon text is passed without trimming, unlike the phone number.
        new CouponRequest(getActivity(), phone, etCoupon.getText().toString(), new LoginResponseCallback(this));
    }

    private void initViews() {

        footer.setVisibility(View.GONE);
        firstIcon = rootView.findViewById(R.id.icon1);
        secondIcon = rootView.findViewById(R.id.icon2);
        thirdIcon = rootView.findViewById(R.id.icon3);
        phoneInput = rootView.findViewById(R.id.et_input_phone);

        String currentPhone = phoneInput.getText().toString().trim();
        // Continue starts enabled only for a trimmed number of 7 or more characters, the same rule
        // as validatePhone.
        if (!currentPhone.isEmpty() && currentPhone.length() >= 7) {
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setEnabled(false);
        }

        // The intro font is loaded from assets each time the views are created.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/UTM_Libel_KT.ttf");
        tvIntro.setTypeface(type);

        setupAuthViews();
    }

    @Override
    protected int getLayoutResource() {
        // Tablets get their own layout, matching the dialog layout choice in showTrialDialog.
        return ClipApplication.getInstance().isTablet() ? R.layout.fragment_login_tablet : R.layout.fragment_login;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {

        // Without arguments, isTrial keeps its default of false.
        if (getArguments() != null) {
            isTrial = getArguments().getBoolean("BUNDLE_LOGIN_IS_TRIAL");
        }

        // initViews must run before bindListeners, because it finds the phone input and icons that
        // get the listeners.
        configureAuthToolbar();
        initViews();
        bindListeners();
    }
}
