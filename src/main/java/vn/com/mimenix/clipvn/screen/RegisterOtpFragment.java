/*
 * Shows the OTP confirmation screen after registration by phone or email. loadData finds the
 * views, shows a masked form of the phone or email passed in the arguments, and attaches the
 * resend, complete and keyboard-action listeners. validateOtp reads the trimmed code into otpCode
 * and rejects an empty code or a length outside 4 to 10. On rejection it shows a toast and posts a
 * delayed refocus.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public class RegisterOtpFragment extends BaseFragment {
    private ImageView clearInputButton;
    private TextView messageView;
    private TextView emailView;

    TextView completeButton;
    EditText otpInput;
    TextView resendButton;

    private RelativeLayout otpLayout;
    String otpCode;
    String phoneOrEmail;
    private TextView logoRegisterView;

    /**
     * The listeners are created with the fragment but attached only in setListeners, after
     * initViews has found the views.
     */
    private View.OnClickListener resendListener = new RegisterOtpResendClickListener(this);

    private TextView.OnEditorActionListener otpEditorListener = new EditorSubmitListener(this);
    private View.OnClickListener completeListener = new ProfileSaveClickListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.vegaid_confirm_register_by_email;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void loadData() {
        // Setup is skipped when the fragment is detached, since initViews needs the activity and
        // rootView.
        if (!isAdded()) {
            return;
        }
        initViews();
        setListeners();
    }

    private void setListeners() {
        otpInput.setOnEditorActionListener(otpEditorListener);
        resendButton.setOnClickListener(resendListener);
        completeButton.setOnClickListener(completeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the activity's touch views are replaced with this screen's OTP row and
        // its two buttons.
        final ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(otpLayout);
        touchViews.add(completeButton);
        touchViews.add(resendButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
    }

    private void initViews() {
        if (getArguments() != null) {
            // phoneOrEmail stays null when no arguments were passed, and is then handed as is to
            // isEmail and the masking helpers.
            phoneOrEmail = getArguments().getString("phone_or_email");
        }
        logoRegisterView = (TextView) rootView.findViewById(R.id.logo_register);
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            logoRegisterView.setVisibility(View.GONE);
        }

        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }

        // The action bar's up arrow is turned off while the screen's own back control is shown.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        messageView = (TextView) rootView.findViewById(R.id.message);
        emailView = (TextView) rootView.findViewById(R.id.tv_email);
        resendButton = (TextView) rootView.findViewById(R.id.btn_resendotp);
        completeButton = (TextView) rootView.findViewById(R.id.btn_complete);
        otpInput = (EditText) rootView.findViewById(R.id.et_otp);
        clearInputButton = (ImageView) rootView.findViewById(R.id.clear_register_username);
        otpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_otp);

        ((VegaIDActivityHome) getActivity()).bindEditAndButton(otpInput, clearInputButton);

        // Any value that isEmail rejects is treated as a phone and masked with maskAllButLast(…,
        // 2). Emails go through maskEmail.
        if (!CryptoUtil.isEmail(phoneOrEmail)) {
            messageView.setText(getString(R.string.register_by_phone_message));
            emailView.setText(MiscUtils.maskAllButLast(phoneOrEmail, 2));
        } else {
            messageView.setText(getString(R.string.register_by_mail_message));
            emailView.setText(MiscUtils.maskEmail(phoneOrEmail));
        }

        // The focus task runs 300 ms after initViews, posted on the OTP row.
        otpLayout.postDelayed(new FocusFieldRunnable(this), 300);
    }

    final boolean validateOtp() {
        otpCode = otpInput.getText().toString().trim();
        // An empty code shows code_empty and refocuses through FocusTertiaryFieldTask.
        if (otpCode.isEmpty()) {
            activity.showToast(getString(R.string.code_empty));
            otpLayout.postDelayed(new FocusTertiaryFieldTask(this), 300);
            return false;
        }

        // The length bounds are inclusive: 4 and 10 characters pass, 3 and 11 fail. Here the
        // refocus is posted before the toast.
        if (otpCode.length() < 4 || otpCode.length() > 10) {
            otpLayout.postDelayed(new ShowSoftInputRunnable(this), 300);
            activity.showToast(getString(R.string.otp_length_4_10));
            return false;
        }

        // Returns true only for a trimmed code of 4 to 10 characters, and otpCode keeps that
        // trimmed value.
        return true;
    }
}
