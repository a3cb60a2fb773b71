/*
 * Screen where the user enters a code during game registration, with the address it was sent to
 * shown masked. loadData runs only while the fragment is added. It first calls initViews, which
 * reads the "phone_or_email" argument, looks up the views and picks the email or phone message. It
 * then calls bindListeners to attach the editor, resend and complete handlers. validateOtp trims
 * the field into otpCode and accepts 4 to 10 characters. On rejection it shows a toast and posts a
 * focus runnable 300 ms later on the OTP layout. onResume registers the layout and both buttons
 * with the activity as touch views.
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

public class GameRegisterOtpFragment extends BaseFragment {
	private TextView logoView;
	private TextView messageView;
	private TextView emailView;
	TextView resendButton;
	TextView completeButton;
	EditText otpInput;
	private ImageView clearButton;
	private RelativeLayout otpLayout;
	String otpCode;
	String phoneOrEmail;

	/**
	 * The handlers are built together with the fragment but attached only in bindListeners, which
	 * needs the views that initViews finds.
	 */
	private PasswordEditorActionListener editorActionListener = new PasswordEditorActionListener(
			this);

	private SaltClickListener resendClickListener = new SaltClickListener(
			this);
	private GameOtpConfirmClickListener completeClickListener = new GameOtpConfirmClickListener(
			this);
	
	/**
	 * otpCode is stored before any check, so callers read it after a true result. For example, "
	 * 12345 " trims to "12345" (length 5) and passes, and an input of only spaces trims to empty
	 * and takes the empty branch.
	 */
	final boolean validateOtp() {
		this.otpCode = this.otpInput.getText().toString().trim();
		if (this.otpCode.isEmpty()) {
			this.activity.showToast(getString(R.string.code_empty));
			// The empty case focuses the field through EmptyGameOtpFocusRunnable, while the length case
			// also shows the keyboard.
			this.otpLayout.postDelayed(new EmptyGameOtpFocusRunnable(this), 300L);
			return false;
		} else if ((this.otpCode.length() < 4) || (this.otpCode.length() > 10)) {
			this.otpLayout.postDelayed(
					new GameOtpLengthKeyboardRunnable(this), 300L);
			this.activity.showToast(getString(R.string.otp_length_4_10));
			return false;
		}
		return true;
	}

	private void bindListeners() {
		this.otpInput.setOnEditorActionListener(this.editorActionListener);
		this.resendButton.setOnClickListener(this.resendClickListener);
		this.completeButton.setOnClickListener(this.completeClickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The activity's current touch views are cleared and then replaced with this screen's
		// three views.
		ArrayList<View> views = new ArrayList<>();
		views.add(this.otpLayout);
		views.add(completeButton);
		views.add(resendButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(views);
	}

	private void initViews() {
		// When no arguments are given, phoneOrEmail stays null.
		if (getArguments() != null) {
			this.phoneOrEmail = getArguments().getString("phone_or_email");
		}
		this.logoView = ((TextView) this.rootView
				.findViewById(R.id.logo_register));
		// The logo is hidden when the SDK manager's platform is ZENID.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			this.logoView.setVisibility(View.GONE);
		}
		if (this.activity != null) {
			this.activity.setBackVisibility(View.VISIBLE);
		}
		this.messageView = ((TextView) this.rootView.findViewById(R.id.message));
		this.emailView = ((TextView) this.rootView.findViewById(R.id.tv_email));
		this.resendButton = ((TextView) this.rootView
				.findViewById(R.id.btn_resendotp));
		this.completeButton = ((TextView) this.rootView
				.findViewById(R.id.btn_complete));
		this.otpInput = ((EditText) this.rootView.findViewById(R.id.et_otp));
		this.clearButton = ((ImageView) this.rootView
				.findViewById(R.id.clear_register_username));
		this.otpLayout = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_otp));

		((VegaIDActivityHome) getActivity()).bindEditAndButton(otpInput,
				clearButton);

		// An email gets the mail message and maskEmail; anything else gets the phone message and
		// maskAllButLast with 2.
		if (CryptoUtil.isEmail(this.phoneOrEmail)) {
			this.messageView.setText(getString(R.string.register_by_mail_message));
			this.emailView.setText(MiscUtils.maskEmail(this.phoneOrEmail));
		} else {
			this.messageView.setText(getString(R.string.register_by_phone_message));
			this.emailView.setText(MiscUtils.maskAllButLast(this.phoneOrEmail,2));
		}
		// Initial focus is posted with the same 300 ms delay that validateOtp uses for its focus
		// runnables.
		this.otpLayout.postDelayed(new GameOtpFocusRunnable(this),300L);
	}

	@Override
	protected String getScreenName() {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.vegaid_confirm_register_by_email_for_game;
	}

	@Override
	protected void loadData() {
		// initViews needs getActivity() and rootView, so nothing runs until the fragment is added.
		if (!isAdded()) {
			return;
		}
		initViews();
		bindListeners();
	}
	
}
