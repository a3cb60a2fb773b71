/*
 * Confirms a change of email address or phone number. It collects a new OTP, plus an old OTP when
 * the account's verify status for that channel is non-zero. It also asks for the identity card
 * number unless the stored one is empty or equals the literal checked throughout. loadData reads
 * the arguments, then bindViews sets the visible rows, hints and masked contact text, and
 * bindClickListeners attaches the handlers. submitOtp runs validateInputs and, only if that
 * passes, requests a timestamp whose listener continues the verification.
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
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

public class ConfirmUpdateInfoFragment extends BaseFragment {
    private RelativeLayout identityCardLayout;
    private RelativeLayout newOtpLayout;
    private RelativeLayout oldOtpLayout;
    TextView resendButton;
    private TextView confirmButton;

    private ImageView clearCmtButton;
    private ImageView clearPhoneButton;
    private ImageView otpLogoView;
    private ImageView clearOldOtpButton;

    private TextView titleView;
    private TextView subtitleView;
    private TextView contactView;

    EditText newOtpInput;
    EditText oldOtpInput;
    EditText cmtInput;

    /**
     * Trimmed copies of the three inputs, overwritten on each validateInputs call; when it returns
     * true they hold the values that passed.
     */
    String newOtp;
    String oldOtp;
    String cmt;
    /**
     * The email or phone number being confirmed, taken from the arguments; it is shown masked and
     * tested with CryptoUtil.isEmail to choose the validation messages and request path.
     */
    String contact;
    private String message;

    /**
     * The layout in bindViews follows this flag, while validateInputs and submitOtp follow
     * CryptoUtil.isEmail(contact).
     */
    boolean isEmailUpdate;

    /**
     * Built once per fragment with this fragment as owner; bindClickListeners puts it on the last
     * visible input of the form.
     */
    private TextView.OnEditorActionListener editorActionListener = new ConfirmUpdateInfoEditorActionListener(this);

    private View.OnClickListener resendClickListener = new ConfirmPaymentClickListener(this);

    private View.OnClickListener confirmClickListener = new PaymentClickListener(this);

    /**
     * Each time the fragment resumes, clears and re-registers the touch views with the host, then
     * focuses the old OTP input. The casts require a VegaIDActivityHome host, and the views must
     * already be bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(newOtpLayout);
        touchViews.add(oldOtpLayout);
        touchViews.add(identityCardLayout);
        touchViews.add(confirmButton);
        touchViews.add(resendButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
        oldOtpInput.requestFocus();
    }

    private View.OnClickListener createFocusListener(EditText editText) {
        return new ConfirmUpdateInfoFocusClickListener(this, editText);
    }

    /**
     * map layout
     */
    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.confirm_update_title);
        newOtpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_new_otp);
        oldOtpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_old_otp);
        clearOldOtpButton = (ImageView) rootView.findViewById(R.id.clear_otp_old);
        oldOtpInput = (EditText) rootView.findViewById(R.id.et_otp_old);
        otpLogoView = (ImageView) rootView.findViewById(R.id.otp_logo);
        identityCardLayout = (RelativeLayout) rootView.findViewById(R.id.identity_card);
        subtitleView = (TextView) rootView.findViewById(R.id.confirm_update_title1);
        contactView = (TextView) rootView.findViewById(R.id.mail_phone);
        resendButton = (TextView) rootView.findViewById(R.id.btn_resendotp);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm_complete);

        cmtInput = (EditText) rootView.findViewById(R.id.et_cmt);
        newOtpInput = (EditText) rootView.findViewById(R.id.et_otp);
        clearCmtButton = (ImageView) rootView.findViewById(R.id.clear_cmt);
        clearPhoneButton = (ImageView) rootView.findViewById(R.id.clear_phone_number);

        // Each input is paired with its clear icon through the activity helper; the icon named
        // clearPhoneButton goes with the new OTP input in both modes.
        activity.bindEditAndButton(newOtpInput, clearPhoneButton);

        activity.bindEditAndButton(cmtInput, clearCmtButton);
        activity.bindEditAndButton(oldOtpInput, clearOldOtpButton);
        // In email mode with mVerify_Email_Status 0, the old OTP row is hidden and only the masked
        // contact shows. Otherwise both OTP rows show, and the text is the masked contact, then "
        // - ", then the masked current mEmail.
        if (isEmailUpdate) {
            subtitleView.setText(getString(R.string.confirm_update_email_title));
            titleView.setText(getString(R.string.update_email));
            if (VegaSdkManager.getInstance().account.mVerify_Email_Status == 0) {
                newOtpInput.setHint(getString(R.string.input_otp));
                oldOtpLayout.setVisibility(View.GONE);
                contactView.setText(MiscUtils.maskEmail(contact));
            } else {
                oldOtpLayout.setVisibility(View.VISIBLE);
                newOtpInput.setHint(getString(R.string.new_otp_email_code));
                oldOtpInput.setHint(getString(R.string.old_otp_email_code));
                contactView.setText(MiscUtils.maskEmail(contact) + " - " + MiscUtils.maskEmail(VegaSdkManager.getInstance().account.mEmail));
            }
            // The ID row is hidden when mIdentity_Card is empty or equals this literal;
            // validateInputs and bindClickListeners repeat the same test, so all three must change
            // together. mIdentity_Card must be non-null, since equals is called on it.
            if (VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969") || VegaSdkManager.getInstance().account.mIdentity_Card.equals("")) {
                identityCardLayout.setVisibility(View.GONE);
            } else {
                identityCardLayout.setVisibility(View.VISIBLE);
            }
            oldOtpInput.postDelayed(new ConfirmUpdateInfoKeyboardRunnable(this), 300);
        } else {
            // Phone mode splits the same way on mVerify_Mobile_Status, applying
            // MiscUtils.maskAllButLast with 2 to each number; unlike email mode, its OTP hints are
            // set once below for both cases.
            if (VegaSdkManager.getInstance().account.mVerify_Mobile_Status == 0) {
                oldOtpLayout.setVisibility(View.GONE);
                contactView.setText(MiscUtils.maskAllButLast(contact, 2));
            } else {
                oldOtpLayout.setVisibility(View.VISIBLE);
                contactView.setText(MiscUtils.maskAllButLast(contact, 2) + " - " + MiscUtils.maskAllButLast(VegaSdkManager.getInstance().account.mMobile, 2));
            }
            if (VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969") || VegaSdkManager.getInstance().account.mIdentity_Card.equals("")) {
                identityCardLayout.setVisibility(View.GONE);
            } else {
                identityCardLayout.setVisibility(View.VISIBLE);
            }
            newOtpInput.setHint(getString(R.string.new_otp_code));
            oldOtpInput.setHint(getString(R.string.old_otp_code));
            subtitleView.setText(getString(R.string.confirm_update_phone_title1));
            titleView.setText(getString(R.string.update_phone_number));

            oldOtpInput.postDelayed(new ConfirmUpdateInfoFieldKeyboardRunnable(this), 300);
        }
    }

    /**
     * Checks the old OTP, then the new OTP, then the ID card, and stops at the first failure; each
     * failure posts a delayed keyboard runnable for that field, shows a toast and returns false.
     */
    private boolean validateInputs() {
        newOtp = newOtpInput.getText().toString().trim();
        cmt = cmtInput.getText().toString().trim();
        oldOtp = oldOtpInput.getText().toString().trim();

        /**
         * validate email:
         * 1.nếu email tồn tại ( NMU:1) --> hiển thị edit old otp, required (EMU: 1)
         * 2.nếu email chưa tồn tại( EMU: 0)-> ẩn ô old otp
         * 3.edit new otp ----> required(NMU: 0,Y)
         */
        if (CryptoUtil.isEmail(contact)) {
            // The old OTP is required only when this status is non-zero, the same test bindViews
            // uses to show the old OTP row.
            if (VegaSdkManager.getInstance().account.mVerify_Email_Status != 0) {
                if (oldOtp.isEmpty()) {
                    oldOtpInput.postDelayed(new OldEmailOtpEmptyKeyboardRunnable(this), 300);
                    activity.showToast(getString(R.string.old_otp_email_empty));
                    return false;
                } else if (oldOtp.length() < 4 || oldOtp.length() > 10) {
                    oldOtpInput.postDelayed(new ShowKeyboardOnPasswordRunnable(this), 300);
                    activity.showToast(getString(R.string.otp_length_4_10));
                    return false;
                }
            }
            /**
             * validate phone:
             * 1.nếu phone tồn tại ( PMU:1) --> hiển thị edit old otp, required
             * 2.nếu phone chưa tồn tại ( PMU:0)-k hiển thị edit oldp otp(ẩn)
             * 3.edit new otp -----> required
             */
        } else {
            if (VegaSdkManager.getInstance().account.mVerify_Mobile_Status != 0) {
                if (oldOtp.isEmpty()) {
                    oldOtpInput.postDelayed(new ShowKeyboardOnAddressRunnable(this), 300);
                    activity.showToast(getString(R.string.old_otp_phone_empty));
                    return false;
                } else if (oldOtp.length() < 4 || oldOtp.length() > 10) {
                    oldOtpInput.postDelayed(new ShowKeyboardOldOtpRunnable(this), 300);
                    activity.showToast(getString(R.string.otp_length_4_10));
                    return false;
                }
            }
        }
        /**
         * validate new otp, required
         */
        if (newOtp.isEmpty()) {
            newOtpInput.postDelayed(new ShowKeyboardNewOtpRunnable(this), 300);
            if (CryptoUtil.isEmail(contact)) {
                activity.showToast(getString(R.string.new_otp_email_empty));
            } else {
                activity.showToast(getString(R.string.new_otp_phone_empty));
            }
            return false;
        } else if (newOtp.length() < 4 || newOtp.length() > 10) {
            newOtpInput.postDelayed(new ShowKeyboardOtpRunnable(this), 300);
            activity.showToast(getString(R.string.otp_length_4_10));
            return false;
        }
        /**
         * nếu có số cmt thì mới validate
         */
        if (VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969") || VegaSdkManager.getInstance().account.mIdentity_Card.equals("")) {
            return true;
            /**
             * có số cmt:
             * validate cmt, required
             */
        } else {
            if (cmt.isEmpty()) {
                cmtInput.postDelayed(new ShowKeyboardCmtRunnable(this), 300);
                activity.showToast(getString(R.string.cmt_empty));
                return false;
            } else if (!cmt.equals(VegaSdkManager.getInstance().account.mIdentity_Card)) {
                activity.showToast(getString(R.string.identity_card_not_true));
                cmtInput.postDelayed(new ConfirmIdentityFocusTask(this), 300);
                return false;
            }
        }
        return true;
    }

    /**
     * Registers the same touch views as onResume, then attaches the handlers; it must run after
     * bindViews, which looks up every view used here.
     */
    private void bindClickListeners() {
        ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(newOtpLayout);
        touchViews.add(oldOtpLayout);
        touchViews.add(identityCardLayout);
        touchViews.add(confirmButton);
        touchViews.add(resendButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
        confirmButton.setOnClickListener(confirmClickListener);
        // The editor action goes on the last visible input: newOtpInput when the ID row is hidden,
        // otherwise cmtInput.
        if (VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969") || VegaSdkManager.getInstance().account.mIdentity_Card.equals("")) {
            newOtpInput.setOnEditorActionListener(editorActionListener);
        } else {
            cmtInput.setOnEditorActionListener(editorActionListener);
        }
        resendButton.setOnClickListener(resendClickListener);
        newOtpLayout.setOnClickListener(createFocusListener(newOtpInput));
        oldOtpLayout.setOnClickListener(createFocusListener(oldOtpInput));
        identityCardLayout.setOnClickListener(createFocusListener(cmtInput));
    }

    /**
     * Nothing more happens on invalid input, since validateInputs has already shown a toast. On
     * success, the progress message goes up before the timestamp request, and the listener passed
     * in continues the verification.
     */
    final void submitOtp() {
        if (validateInputs()) {
            activity.showCancelableMessage(getString(R.string.loading_please), null);

            // The path is chosen by CryptoUtil.isEmail(contact), not by isEmailUpdate; screenName
            // is set before the request so it matches the path taken.
            if (CryptoUtil.isEmail(contact)) {
                screenName = "authorize/verifyotp";
                AppUrlHelper.requestTimestamp(activity, new ResendOtpResultListener(this));
            } else {
                screenName = "verifymobile";
                AppUrlHelper.requestTimestamp(activity, new ForgotPassResultListener(ConfirmUpdateInfoFragment.this));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.confirm_update_info;
    }

    @Override
    protected void loadData() {
        // getString in bindViews throws when the fragment is not attached, so setup is skipped in
        // that case.
        if (!isAdded()) {
            return;
        }
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }

        // A missing key gives null for the strings and false for the flag, so a missing flag falls
        // into phone mode.
        message = getArguments().getString("message");
        isEmailUpdate = getArguments().getBoolean("send email or phone number");
        contact = getArguments().getString("confirm update email or phone");

        bindViews();
        bindClickListeners();
    }

    @Override
    protected String getScreenName() {
        return null;
    }
}
