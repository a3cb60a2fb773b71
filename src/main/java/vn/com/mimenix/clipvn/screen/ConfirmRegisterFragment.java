/*
 * Fragment where a user finishes registration by entering the one-time code sent to a phone number
 * or email. loadData reads that contact from the arguments, then initViews finds the views and
 * bindListeners attaches the helper listeners, which call back into submitOtp and validateOtp.
 * validateOtp trims the input into otpCode and accepts only 4 to 10 characters. submitOtp shows a
 * loading message and asks for a timestamp, and PaymentReportResultListener carries the flow on
 * from there. requestCallback is the ObjectCallback that handles the confirmation response.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * The Class ConfirmRegisterFragment.
 */
public class ConfirmRegisterFragment extends BaseFragment {
	private TextView resendButton, logoView;
	private ImageView clearButton;
	private TextView backLoginView, emailView, messageView, confirmTitleView;
	private RelativeLayout otpLayout;
	EditText otpInput;
	String contact;
	String otpCode;
	TextView completeButton;
    /**
     * Cleared by submitOtp before each submission; other listeners reach it through the
     * package-private field.
     */
    boolean requesting = false;
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Replaces the touch views set in bindListeners, swapping otpLayout for otpInput itself,
		// so on resume the activity tracks the input field and the complete button.
		ArrayList<View> touchViews = new ArrayList<View>();
		touchViews.add(otpInput);
		touchViews.add(completeButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
		// otpInput is assigned only in initViews, so onResume depends on loadData having run
		// first.
		otpInput.requestFocus();
	}

	/**
	 * initial view
	 */
	private void initViews() {
		if (activity != null) {
			activity.setBackVisibility(View.VISIBLE);
		}
		logoView = (TextView) rootView.findViewById(R.id.logo_register);
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			logoView.setVisibility(View.GONE);
		}
		otpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_otp);
		clearButton = (ImageView) rootView.findViewById(R.id.clear_register_username);
		backLoginView = (TextView) rootView.findViewById(R.id.btn_back_login);
		resendButton = (TextView) rootView.findViewById(R.id.btn_resendotp);
		resendButton.setVisibility(View.VISIBLE);
		confirmTitleView = (TextView) rootView.findViewById(R.id.confirm_title);
		messageView = (TextView) rootView.findViewById(R.id.message);
		emailView = (TextView) rootView.findViewById(R.id.tv_email);
		completeButton = (TextView) rootView.findViewById(R.id.btn_complete);
		otpInput = (EditText) rootView.findViewById(R.id.et_otp);
		// contact must already hold the argument read in loadData; only the masked value is shown
		// here.
		emailView.setText(MiscUtils.maskAllButLast(contact, 3));
		confirmTitleView.setText(getString(R.string.confirm_register_by_phone_title));
		messageView.setText(getString(R.string.confirm_register_by_phone_message));
		activity.bindEditAndButton(otpInput, clearButton);
        //update layout
		ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
		// Letting the ScrollView take focus before its children, together with the touch listener
		// below, allows a touch on the scroll area to move focus away from the code field.
		scrollView.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		scrollView.setOnTouchListener(new ConfirmRegisterScrollTouchListener(this));
        // The keyboard is shown from a runnable posted 300 ms later rather than right away in
        // initViews.
        otpInput.postDelayed(new ShowKeyboardRunnable(this), 300);
	}
	
	/**
	 * bind listeners
	 */
	private void bindListeners() {
		ArrayList<View> touchViews = new ArrayList<View>();
		touchViews.add(otpLayout);
		touchViews.add(completeButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
		// Each listener below holds this fragment and calls back into it; the complete button goes
		// through SubmitClickListener.
		completeButton.setOnClickListener(completeClickListener);
		resendButton.setOnClickListener(resendClickListener);
		backLoginView.setOnClickListener(backLoginClickListener);
		otpInput.setOnEditorActionListener(editorActionListener);
		otpLayout.setOnClickListener(otpLayoutClickListener);
	}

    ObjectCallback requestCallback = new PhoneConfirmCallback(this);

	private View.OnClickListener completeClickListener = new SubmitClickListener(this);
	
	/**
	 * submit otp
	 */
	final void submitOtp() {
        // Resets the flag before the loading message and the timestamp request; the message is
        // cancelable but gets no cancel listener.
        requesting = false;
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(activity, new PaymentReportResultListener(this));
	}
	
	private View.OnClickListener resendClickListener = new SendConfirmClickListener(this);
	
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	
	private View.OnClickListener otpLayoutClickListener = new FocusClickListener(this);
	
	private View.OnClickListener backLoginClickListener = new ServiceSelectClickListener(this);
	
	@Override
	protected int getLayoutResId() {
		return R.layout.confirm_email_register_fragment;
	}

	@Override
	protected void loadData() {
		// getString and getArguments need an attached fragment, so a detached one stops here and
		// no views are set up.
		if (!isAdded()) return;
		// The contact is stored under this literal key, so the code that opens this fragment must
		// use the same string.
		contact = getArguments().getString("send email or phone number");
		initViews();
		bindListeners();
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.register_notice1);
	}
	
	/**
	 * validate otp form
	 */
	public boolean validateOtp() {
		// Trims before checking, so "  12345 " becomes "12345" (length 5) and passes, while "123"
		// fails the minimum of 4 and an 11-character code fails the maximum of 10.
		otpCode = otpInput.getText().toString().trim();
		if (otpCode.isEmpty()) {
            // On an empty code, refocusing is posted 300 ms ahead and the toast is shown at once;
            // false stops the submission.
            otpInput.postDelayed(new ConfirmRegisterKeyboardRunnable(this), 300);
			activity.showToast(getString(R.string.code_empty));
			return false;
		} else if (otpCode.length() < 4 || otpCode.length() > 10) {
            otpInput.postDelayed(new ConfirmRegisterFieldKeyboardRunnable(this), 300);
			activity.showToast(getString(R.string.otp_length_4_10));
			return false;
		}
		return true;
	}
}
