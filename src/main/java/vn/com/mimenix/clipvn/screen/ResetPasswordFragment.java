/*
 * Screen where the user enters the OTP and a new password after a forgot-password request.
 * loadData reads the username and contact data from the arguments, then bindViews looks up views
 * and sets the texts, and bindListeners wires the clicks. The complete button runs validateInputs,
 * which leaves the checked values in fields for the submit step. The four input rows are
 * registered as the home activity's touch views both when listeners are bound and on every resume.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Typeface;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ResetPasswordFragment extends BaseFragment {
	/**
	 * Read from the "username momo" argument and also saved with PrefsStore in loadData.
	 */
	String username;
	/**
	 * Email or phone the OTP went to; it decides which title, message and masked content the
	 * screen shows.
	 */
	String accountData;
	EditText otpEdit;
	EditText passEdit;
	EditText repassEdit;
	TextView completeButton;
	/**
	 * otpValue and newPassValue are set by validateInputs with trimmed text and keep those values
	 * after the inputs are blanked.
	 */
	String otpValue;
	String newPassValue;
	private String repassValue;
	ObjectCallback callback = new ForgotPasswordCallback(this);
	private TextWatcher textWatcher = new ClearButtonTextWatcher(this);
	/**
	 * The listeners below are created once per fragment and attached to their views in
	 * bindListeners.
	 */
	private View.OnClickListener resendListener = new ResultClickListener(this);
	private TextView.OnEditorActionListener editorListener =
			new SubmitOnEditorActionListener(this);
	private View.OnClickListener completeListener =
			new ResetPasswordClickListener(this);
	private RelativeLayout otpLayout;
	private RelativeLayout newPassLayout;
	private RelativeLayout repassLayout;
	private TextView titleView;
	private TextView messageView;
	private TextView contentView;
	private ImageView clearOtpButton;
	private ImageView clearPassButton;
	private ImageView clearRepassButton;
	private TextView resendOtpView;

	@Override
	public void onResume() {
		super.onResume();
		// A null context skips everything below, including the touch-view list and the focus
		// request.
		if (context == null) {
			return;
		}
		// The touch-view list is cleared and set again with the same four views that bindListeners
		// uses.
		ArrayList<View> list = new ArrayList<>();
		list.add(otpLayout);
		list.add(newPassLayout);
		list.add(repassLayout);
		list.add(completeButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(list);
		otpEdit.requestFocus();
	}

	/**
	 * Each row gets its own listener instance tied to the EditText it should focus.
	 */
	private View.OnClickListener createFocusListener(EditText editText) {
		return new FocusEditTextOnClickListener(this, editText);
	}

	private void bindViews() {
		otpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_otp);
		newPassLayout =
				(RelativeLayout) rootView.findViewById(R.id.relative_new_pass);
		repassLayout =
				(RelativeLayout) rootView.findViewById(R.id.relative_re_pass);
		completeButton =
				(TextView) rootView.findViewById(R.id.btn_complete_get_pass);
		titleView = (TextView) rootView.findViewById(R.id.tv_forgot_title);
		messageView =
				(TextView) rootView.findViewById(R.id.tv_forgot_message);
		contentView =
				(TextView) rootView.findViewById(R.id.tv_forgot_content);
		otpEdit = (EditText) rootView.findViewById(R.id.et_otp);
		passEdit = (EditText) rootView.findViewById(R.id.et_pass);
		repassEdit = (EditText) rootView.findViewById(R.id.et_repass);
		clearOtpButton = (ImageView) rootView.findViewById(R.id.clear_otp);
		clearPassButton = (ImageView) rootView.findViewById(R.id.clear_pass);
		clearRepassButton =
				(ImageView) rootView.findViewById(R.id.clear_repass);
		resendOtpView = (TextView) rootView.findViewById(R.id.resend_otp);

		// Only the OTP field uses bindEditAndButton; the two password fields pair with their clear
		// buttons through bindClickTo.
		activity.bindEditAndButton(otpEdit, clearOtpButton);

		// The typeface is set and a PasswordTransformationMethod added, so the text shows masked
		// in the default font.
		passEdit.setTypeface(Typeface.DEFAULT);
		passEdit.setTransformationMethod(
				new PasswordTransformationMethod());
		repassEdit.setTypeface(Typeface.DEFAULT);
		repassEdit.setTransformationMethod(
				new PasswordTransformationMethod());
		activity.bindClickTo(passEdit, clearPassButton);
		activity.bindClickTo(repassEdit, clearRepassButton);

		ScrollView scrollView =
				(ScrollView) rootView.findViewById(R.id.scrollview);
		// FOCUS_BEFORE_DESCENDANTS plus touch-mode focusability lets the scroll view itself take
		// focus ahead of its children.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		scrollView.setOnTouchListener(new TouchFocusListener(this));
		// accountData must be non-null here. An empty value keeps the layout's default texts. A
		// value CryptoUtil.isEmail accepts shows the email texts with maskEmail, and anything else
		// shows the SMS texts via maskAllButLast with 2.
		if (!accountData.isEmpty()) {
			if (CryptoUtil.isEmail(accountData)) {
				titleView.setText(getString(R.string.get_pass_email_title));
				messageView
						.setText(getString(R.string.get_pass_email_message));
				contentView
						.setText(MiscUtils.maskEmail(accountData));
			} else {
				titleView.setText(getString(R.string.get_pass_sms_title));
				messageView.setText(getString(R.string.get_pass_sms_message));
				contentView.setText(
						MiscUtils.maskAllButLast(accountData, 2));
			}
		}
		// Starts the keyboard for the OTP field 300 ms after binding through
		// ShowKeyboardResetOtpRunnable.
		otpEdit.postDelayed(new ShowKeyboardResetOtpRunnable(this), 300);
	}

	private void bindListeners() {
		ArrayList<View> list = new ArrayList<>();
		list.add(otpLayout);
		list.add(newPassLayout);
		list.add(repassLayout);
		list.add(completeButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(list);
		completeButton.setOnClickListener(completeListener);
		repassEdit.setOnEditorActionListener(editorListener);
		otpLayout.setOnClickListener(createFocusListener(otpEdit));
		newPassLayout.setOnClickListener(createFocusListener(passEdit));
		repassLayout.setOnClickListener(createFocusListener(repassEdit));
		resendOtpView.setOnClickListener(resendListener);
		// The text watcher is attached only to the OTP field.
		otpEdit.addTextChangedListener(textWatcher);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.get_password_with_sms;
	}

	@Override
	protected String getScreenName() {
		return null;
	}

	@Override
	protected void loadData() {
		// Nothing is read or bound when the fragment is not added.
		if (!isAdded()) {
			return;
		}
		if (activity != null) {
			activity.setBackVisibility(View.VISIBLE);
		}
		// Arguments must be set and carry both keys; a missing contact key leaves accountData null
		// for bindViews.
		username = getArguments().getString("username momo");
		PrefsStore.saveUsername(activity, username);
		accountData = getArguments().getString(
				"data after finish request forgot pass");
		// bindViews must run first, because bindListeners attaches to the views it looks up.
		bindViews();
		bindListeners();
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure. A failure toasts a
	 * message and posts a runnable for the offending field 300 ms later. Values are trimmed first,
	 * so a spaces-only entry counts as empty.
	 */
	public boolean validateInputs() {
		if (context == null) {
			return false;
		}
		otpValue = otpEdit.getText().toString().trim();
		newPassValue = passEdit.getText().toString().trim();
		repassValue = repassEdit.getText().toString().trim();
		if (otpValue.isEmpty()) {
			otpEdit.postDelayed(
					new ShowOtpKeyboardRunnable(this), 300);
			activity.showToast(
					getString(R.string.otp_empty));
			return false;
		} else if (newPassValue.isEmpty()) {
			passEdit.postDelayed(
					new ResetPasswordEmptyKeyboardRunnable(this), 300);
			activity.showToast(
					getString(R.string.new_password_empty));
			return false;
		} else if (newPassValue.length() < 6
				|| newPassValue.length() > 35) {
			// Accepted length is 6 to 35 characters inclusive after trimming, so 5 fails and 35
			// passes.
			passEdit.postDelayed(
					new ShowInputKeyboardRunnable(this), 300);
			activity.showToast(
					getString(R.string.pass_6_to_16));
			return false;
		} else if (repassValue.isEmpty()) {
			repassEdit.postDelayed(
					new ShowRePasswordKeyboardRunnable(this), 300);
			activity.showToast(
					getString(R.string.renew_password_empty));
			return false;
		} else if (!newPassValue.equals(repassValue)) {
			// The comparison runs on trimmed text, so "abc123 " and "abc123" count as equal.
			passEdit.postDelayed(new ShowKeyboardOnCodeRunnable(this), 300);
			activity.showToast(
					getString(R.string.password_not_same));
			return false;
		} else {
			return true;
		}
	}
}
