/*
 * Screen where a change of email or phone is confirmed with a one-time code and, when the account
 * holds an identity card number, with that number too. loadData reads the "phone_or_email"
 * argument, then binds the views and the click listeners, which are built when the fragment is
 * created. validateInput stores the trimmed inputs; on the first broken rule it shows a toast and
 * posts a delayed refocus runnable. onResume registers the code row, the identity row and the
 * confirm button with the host activity as touch views.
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

public class ConfirmUpdateFragment extends BaseFragment {
    /**
     * Must be non-null when bindViews runs, since isEmpty is called on it without a check; it is
     * set only from the fragment arguments.
     */
    String phoneOrEmail;
    private RelativeLayout otpLayout, identityLayout;
    private TextView titleView, mailPhoneView, messageView, logoRegister;
    TextView resendButton, confirmButton;
    EditText otpInput, identityInput;
    private ImageView clearPhoneButton, clearCmtButton;
    /**
     * Filled by validateInput with the trimmed code text, so it holds the value from the last
     * validation rather than the live field.
     */
    String otpCode;
    private String identityCard;
    /**
     * These listeners hold this fragment and are created with it; bindClickListeners and bindViews
     * attach them.
     */
    private View.OnClickListener resendClickListener = new SendCodeClickListener(this);
    private TextView.OnEditorActionListener editorActionListener = new EnterKeyClickListener(this);
    private View.OnClickListener confirmClickListener =new ConfirmUpdateClickListener(this);


    public ConfirmUpdateFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(otpLayout);
        arrayList.add(identityLayout);
        arrayList.add(confirmButton);

        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(arrayList);
    }

    private void bindViews() {

        logoRegister = ((TextView) rootView.findViewById(R.id.logo_register));
        // The logo is hidden only on the ZENID platform.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            logoRegister.setVisibility(View.GONE);
        }
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }

        titleView = (TextView) rootView.findViewById(R.id.title);
        mailPhoneView = (TextView) rootView.findViewById(R.id.mail_phone);
        messageView = (TextView) rootView.findViewById(R.id.message);
        resendButton = (TextView) rootView.findViewById(R.id.btn_resendotp);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm_complete);
        clearPhoneButton = (ImageView) rootView.findViewById(R.id.clear_phone_number);
        otpInput = (EditText) rootView.findViewById(R.id.et_otp);
        identityInput = (EditText) rootView.findViewById(R.id.et_cmt);
        clearCmtButton = (ImageView) rootView.findViewById(R.id.clear_cmt);
        otpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_new_otp);
        identityLayout = (RelativeLayout) rootView.findViewById(R.id.identity_card);

        ((VegaIDActivityHome) getActivity()).bindEditAndButton(otpInput, clearPhoneButton);
        ((VegaIDActivityHome) getActivity()).bindEditAndButton(identityInput, clearCmtButton);

        // An empty value leaves the title and masked text as the layout sets them. An email shows
        // its masked form; anything else is treated as a phone number and passed to maskAllButLast
        // with 2.
        if (!phoneOrEmail.isEmpty()) {
            if (CryptoUtil.isEmail(phoneOrEmail)) {
                titleView.setText(getString(R.string.confirm_update_mail_title));
                mailPhoneView.setText(MiscUtils.maskEmail(phoneOrEmail));
            } else {
                titleView.setText(getString(R.string.confirm_update_phone_title));
                mailPhoneView.setText(MiscUtils.maskAllButLast(phoneOrEmail, 2));
            }
        }

        // Focus moves to the code field 300 ms later through the code row's message queue.
        otpLayout.postDelayed(new FocusEditTextRunnable(this), 300);

        // "-6969696969" is treated like an empty identity card
        if (VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969") ||
                VegaSdkManager.getInstance().account.mIdentity_Card.isEmpty()) {
            // With no card the identity row is hidden and the keyboard action goes on the code
            // field; otherwise it goes on the identity field.
            identityLayout.setVisibility(View.GONE);
            otpInput.setOnEditorActionListener(editorActionListener);
        } else {
            identityLayout.setVisibility(View.VISIBLE);
            identityInput.setOnEditorActionListener(editorActionListener);
        }
    }

    /**
     * Rules are checked in order: the code is non-empty, the code is 4 to 10 characters long,
     * then, only if the account has a card, the identity text is non-empty and equal to that card.
     * Returns true only when all of these hold; the first failure returns false after a toast and
     * a refocus posted 300 ms later.
     */
    final boolean validateInput() {
        otpCode = otpInput.getText().toString().trim();
        identityCard = identityInput.getText().toString().trim();
        if (otpCode.isEmpty()) {
            activity.showToast(getString(R.string.code_empty));
            otpLayout.postDelayed(new FocusEmailFieldRunnable(this), 300);
            return false;
        } else {
            // Lengths are counted after trimming: " 1234 " counts 4 and passes, while "123" and an
            // 11-character code fail.
            if (otpCode.length() >= 4 && otpCode.length() <= 10) {
                if (VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969")
                        || VegaSdkManager.getInstance().account.mIdentity_Card.isEmpty()) {
                    return true;
                } else {
                    if (identityCard.isEmpty()) {
                        activity.showToast(getString(R.string.identity_card_empty));
                        identityLayout.postDelayed(new FocusCmtRunnable(this), 300);
                        return false;
                    } else {
                        // This is an exact, case-sensitive String.equals, so "012345" against a
                        // stored "12345" fails.
                        if (!identityCard.equals(VegaSdkManager.getInstance().account.mIdentity_Card)) {
                            activity.showToast(getString(R.string.identity_card_not_true));
                            identityLayout.postDelayed(new FocusIdentityRunnable(this), 300);
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            } else {
                otpLayout.postDelayed(new ShowKeyboardOnNameRunnable(this), 300);
                activity.showToast(getString(R.string.otp_length_4_10));
                return false;
            }
        }
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(confirmClickListener);
        resendButton.setOnClickListener(resendClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vegaid_confirm_update_email_or_phone_fragment;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void loadData() {
        // Stops when the fragment is not attached, since getString and the activity calls need a
        // host.
        if (!isAdded()) return;

        // Without arguments, phoneOrEmail stays unset.
        if (getArguments() != null) {
            phoneOrEmail = getArguments().getString("phone_or_email");
        }
        bindViews();
        bindClickListeners();
    }
}
