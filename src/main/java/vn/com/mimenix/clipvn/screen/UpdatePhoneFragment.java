/*
 * A screen that collects either a new phone number or a new email, chosen by the boolean argument
 * "send email or phone number", and starts the update on submit. loadData reads that flag before
 * initViews, which sets the title, hint and icon from it; bindListeners then wires the input, the
 * continue button and the touch views. On submit, validateInput trims and checks the text and
 * keeps it in inputText. submitUpdate then fetches a timestamp and hands off to an email or a
 * phone listener. The fields that are not private are read by those helper listeners and
 * runnables.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

public class UpdatePhoneFragment extends BaseFragment {

	EditText phoneInput;

	private TextView titleText;

	/**
	 * Starts disabled in initViews and is disabled again in submitUpdate; nothing in this class
	 * turns it back on.
	 */
	TextView continueButton;
	
	private TextView titleText1;

	private TextView messageText;
	
	private TextView messageText1;
	
	private TextView messageText2;

	private ImageView logoImage;

	private RelativeLayout phoneLayout = null;

	/**
	 * False means phone mode, the default. Only loadData changes it.
	 */
	private boolean isEmailMode = false;

	private ImageView clearPhoneButton;

	/**
	 * Holds the trimmed text of the last input that passed validateInput. submitUpdate reads it
	 * after the field has been cleared.
	 */
	String inputText;
	
	

	/**
	 * These listeners are built with this fragment at construction, before any view exists, and
	 * are attached only in bindListeners.
	 */
	private TextWatcher inputWatcher = new PhoneInputTextWatcher(this);
	
	private View.OnClickListener scrollTouchListener = new FocusOnClickListener(this);

	private TextView.OnEditorActionListener editorActionListener = new UpdatePhoneEditorActionListener(this);

	private View.OnClickListener continueClickListener = new SubmitButtonClickListener(this);
	
	private void initViews(){
		phoneLayout = (RelativeLayout) rootView.findViewById(R.id.relative_phone);
		logoImage = (ImageView) rootView.findViewById(R.id.username_logo);
		titleText1 = (TextView)rootView.findViewById(R.id.update_title1);
		titleText = (TextView) rootView.findViewById(R.id.update_title);
		messageText = (TextView) rootView.findViewById(R.id.update_message);
		messageText1 = (TextView) rootView.findViewById(R.id.update_message1);
		messageText2 = (TextView) rootView.findViewById(R.id.update_message2);
		phoneInput = (EditText) rootView.findViewById(R.id.et_phone_number);
		clearPhoneButton = (ImageView) rootView.findViewById(R.id.clear_phone_number);
		continueButton = (TextView) rootView.findViewById(R.id.btn_update_phone_continue);

		continueButton.setEnabled(false);
		activity.bindEditAndButton(phoneInput, clearPhoneButton);
		
		// The isEmailMode branch further down sets these same four views again, so after initViews
		// their visibility follows the mode, not the platform.
		if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
			messageText.setVisibility(View.GONE);
			messageText1.setVisibility(View.GONE);
			messageText2.setVisibility(View.GONE);
			titleText1.setVisibility(View.GONE);
		}else{
			messageText.setVisibility(View.VISIBLE);
			messageText1.setVisibility(View.VISIBLE);
			messageText2.setVisibility(View.VISIBLE);
			titleText1.setVisibility(View.VISIBLE);
		}
		ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.scrollview);
		// Lets the scroll view take focus itself ahead of its children, so it can hold focus
		// instead of the input field.
		scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		scrollView.setFocusable(true);
		scrollView.setFocusableInTouchMode(true);
		scrollView.setOnTouchListener(new UpdatePhoneScrollTouchListener(this));
		
		
		// Posted so that it runs after the field is attached and laid out.
		phoneInput.post(new UpdatePhoneKeyboardRunnable(this));
		
		if(isEmailMode){
			titleText.setText(getString(R.string.update_email));
			phoneInput.setHint(getString(R.string.input_email_hint));
			logoImage.setImageResource(R.drawable.email_logo);
			titleText1.setVisibility(View.GONE);
			messageText.setVisibility(View.GONE);
			messageText1.setVisibility(View.GONE);
			messageText2.setVisibility(View.GONE);
		}else{
			titleText.setText(getString(R.string.update_phone_number));
			phoneInput.setHint(getString(R.string.vg_input_phone));
			logoImage.setImageResource(R.drawable.ic_phone_edittext);
			titleText1.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
			messageText1.setVisibility(View.VISIBLE);
			messageText2.setVisibility(View.VISIBLE);
		}
	}

	private boolean validateInput() {
		// The text is trimmed first, so "  0912  " is checked as "0912" and input made only of
		// spaces counts as empty.
		String text = phoneInput.getText().toString().trim();
		if (isEmailMode) {
			if (text.isEmpty()) {
				// Each failure refocuses the field after 300 ms while the toast shows, then
				// returns false without touching inputText.
				phoneInput.postDelayed(new ShowKeyboardOnEmailRunnable(this), 300);
				activity.showToast(getString(R.string.email_empty));
				return false;
			} else if (!CryptoUtil.isValidEmail(text)) {
				phoneInput.postDelayed(new InvalidEmailKeyboardRunnable(this), 300);
				activity.showToast(getString(R.string.error_mail_format));
				return false;
			}
		} else {
			if (text.isEmpty()) {
				phoneInput.postDelayed(new EmptyPhoneKeyboardRunnable(this), 300);
				activity.showToast(getString(R.string.phone_empty));
				return false;
			} else if (!CryptoUtil.isValidPhone(text)) {
				phoneInput.postDelayed(new InvalidPhoneKeyboardRunnable(this), 300);
				activity.showToast(getString(R.string.error_phone_format));
				return false;
			}
		}
		inputText = text;
		return true;
	}

	private void bindListeners(){
		// bindListeners registers the phone row, while onResume registers the input itself. The
		// activity's list is cleared first so that only this screen's views remain in it. The host
		// must be a VegaIDActivityHome.
		ArrayList<View> touchList = new ArrayList<View>();
		touchList.add(phoneLayout);
		touchList.add(continueButton);
		
		((VegaIDActivityHome)getActivity()).clearTouchViews();
		((VegaIDActivityHome)getActivity()).setTouchViews(touchList);
		
		phoneInput.setOnEditorActionListener(editorActionListener);
		phoneInput.addTextChangedListener(inputWatcher);
		continueButton.setOnClickListener(continueClickListener);
		phoneLayout.setOnClickListener(scrollTouchListener);
	}
	
	final void submitUpdate() {
		if (validateInput()) {
			final VegaIDAccountObject account = VegaSdkManager.getInstance().account;
			// A missing account ends the submit silently, after validation but before the button
			// or the text changes.
			if (account == null) {
				return;
			}
			
			// The button is disabled and the field emptied before the request; inputText still
			// holds the value.
			continueButton.setEnabled(false);
			phoneInput.setText("");
			AnalyticsHelper.trackEvent("UPDATE_PHONE", "START", "");
			activity.showCancelableMessage(getString(R.string.loading_please), null);
			// The branch depends on the validated text, not on isEmailMode. Text accepted as an
			// email goes to UpdateEmailResultListener with the account; anything else goes to
			// VerifyRequestListener.
			if (CryptoUtil.isValidEmail(inputText)) {
				AppUrlHelper.requestTimestamp(activity, new UpdateEmailResultListener(this, account));
			} else {
				AppUrlHelper.requestTimestamp(activity, new VerifyRequestListener(this));
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume can run before loadData has built the views; a null field means there is
		// nothing to register yet.
		if (phoneInput == null) {
			return;
		}
		// Unlike bindListeners, this registers the input field itself rather than its row.
		ArrayList<View> touchList = new ArrayList<View>();
		touchList.add(phoneInput);
		touchList.add(continueButton);
		
		((VegaIDActivityHome)getActivity()).clearTouchViews();
		((VegaIDActivityHome)getActivity()).setTouchViews(touchList);
		
		phoneInput.requestFocus();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.update_phone_number_fragment;
	}
	
	@Override
	protected void loadData() {
		if(!isAdded()){
			return;
		}
		if(activity != null){
			activity.setBackVisibility(View.VISIBLE);
		}
		// getArguments() must not be null. A missing key reads as false, which means phone mode.
		isEmailMode = getArguments().getBoolean("send email or phone number");
		initViews();
		bindListeners();
	}
	
	@Override
	protected String getScreenName() {
		// No screen name is supplied for this fragment.
		return null;
	}

}
