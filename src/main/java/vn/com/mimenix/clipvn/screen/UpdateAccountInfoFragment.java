/*
 * Shows and edits the signed-in account's profile: full name, birthday, address, gender, username
 * and identity card. loadData binds the views from the account held by VegaSdkManager, then wires
 * the listeners created with the fragment. validateInput copies the trimmed field text into String
 * fields and returns false, with a toast, on bad input. showDatePicker opens a date dialog seeded
 * from the stored birthday. bindViews must run before setupListeners, which uses the views it
 * binds.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class UpdateAccountInfoFragment extends BaseFragment {
	private ImageView clearFullNameButton;
	private RelativeLayout cmtRelative;
	private EditText usernameField;
	private RelativeLayout usernameRelative;
	private RelativeLayout addressRelative;
	private ImageView clearUsernameButton;
	private ScrollView scrollView;

	private RadioButton maleRadio;
	private RadioButton femaleRadio;

	private View.OnClickListener birthdayClickListener = new CalendarClickListener(
			this);

	private CompoundButton.OnCheckedChangeListener genderFemaleCheckListener = new PaymentOptionTwoListener(
			this);

	private CompoundButton.OnCheckedChangeListener genderMaleCheckListener = new PaymentOptionOneListener(
			this);

	private View.OnClickListener cmtUpdateClickListener = new ChangeUsernameClickListener(
			this);

	private View.OnClickListener cmtClickListener = new OpenRecordClickListener(
			this);

	private View.OnClickListener cmtNextClickListener = new ChangeUsernameWithBirthdayClickListener(
			this);

	private View.OnClickListener updateInfoClickListener = new ValidateClickListener(
			this);

	ObjectCallback accountCallback = new ChangeUserInfoCallback(
			this);

	/**
	 * fullNameValue, birthdayValue and addressValue are set by validateInput before its checks
	 * run. They hold the text from its last call, even one that returned false.
	 */
	String fullNameValue;
	TextView updateButton;
	TextView birthdayText;
	String phoneValue;
	String birthdayValue;
	String addressValue;
	ImageView calendarButton;
	ImageView cmtUpdateButton;

	EditText fullNameField;

	EditText addressField;

	private DatePickerDialog datePickerDialog;

	private Calendar calendar;

	/**
	 * Created in showDatePicker with the pattern dd/MM/yyyy and Locale.US; null until the picker
	 * is first opened.
	 */
	SimpleDateFormat dateFormat;

	private TextView cmtText;

	private TextView accountIdText;

	/**
	 * Attached to the calendar button in setupListeners; the birthday text gets
	 * birthdayClickListener instead.
	 */
	public View.OnClickListener calendarClickListener = new LogoutClick(
			this);

	/**
	 * Returns early, binding nothing, when there is no account. setupListeners then reaches views
	 * that were never bound, and loadData's catch finishes the activity.
	 */
	private void bindViews() {
		if (VegaSdkManager.getInstance().account == null) {
			return;
		}
		accountIdText = (TextView) this.rootView
				.findViewById(R.id.tvAccountID);
		this.usernameRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_username));
		this.addressRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.relative_address));
		this.femaleRadio = ((RadioButton) this.rootView
				.findViewById(R.id.rb_gender_female));
		this.maleRadio = ((RadioButton) this.rootView
				.findViewById(R.id.rb_gender_male));
		this.cmtRelative = ((RelativeLayout) this.rootView
				.findViewById(R.id.update_cmt_relative));
		this.clearFullNameButton = ((ImageView) this.rootView
				.findViewById(R.id.clear_text_fullname));
		this.clearAddressButton = ((ImageView) this.rootView
				.findViewById(R.id.clear_text_address));
		this.usernameField = ((EditText) this.rootView
				.findViewById(R.id.et_username));
		this.clearUsernameButton = ((ImageView) this.rootView
				.findViewById(R.id.clear_text_username));
		this.cmtText = ((TextView) rootView.findViewById(R.id.et_cmt));
		this.cmtUpdateButton = ((ImageView) this.rootView
				.findViewById(R.id.update_cmt));
		this.scrollView = ((ScrollView) this.rootView
				.findViewById(R.id.scrollview));
		this.calendarButton = ((ImageView) this.rootView
				.findViewById(R.id.btn_calendar));
		this.fullNameField = ((EditText) this.rootView
				.findViewById(R.id.et_full_name));
		this.birthdayText = ((TextView) this.rootView
				.findViewById(R.id.et_birthday));
		this.addressField = ((EditText) this.rootView
				.findViewById(R.id.et_address));
		this.updateButton = ((TextView) this.rootView
				.findViewById(R.id.btn_update_infomation_account));
		// "-6969696969" and "" both mean no identity card is set
		if ((!VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969"))
				&& (!VegaSdkManager.getInstance().account.mIdentity_Card
						.equals(""))) {
			cmtText.setText(MiscUtils.maskAllButLast(
					VegaSdkManager.getInstance().account.mIdentity_Card, 2));
		}

		this.fullNameField.setText(VegaSdkManager.getInstance().account.mFullName);
		this.addressField.setText(VegaSdkManager.getInstance().account.mAddress);
		// Keeps only the part before the first space, so a stored "dd/MM/yyyy hh:mm" shows as
		// "dd/MM/yyyy". A value with no space is shown whole.
		this.birthdayText
				.setText(VegaSdkManager.getInstance().account.mBirdthday
						.split(" ")[0]);
		this.usernameField.setText(VegaSdkManager.getInstance().account.mName);
		this.scrollView.setDescendantFocusability(131072);
		this.scrollView.setFocusable(true);
		this.scrollView.setFocusableInTouchMode(true);
		this.scrollView.setOnTouchListener(new FocusOnTouchInfoListener(
				this));
		// Any mSex other than 1, including 0, checks the female button.
		if (VegaSdkManager.getInstance().account.mSex == 1) {
			maleRadio.setChecked(true);
		} else {
			femaleRadio.setChecked(true);
		}
		// The posted runnable runs 300 ms later, after loadData has returned and the listeners are
		// wired.
		this.fullNameField.postDelayed(new FocusFullNameRunnable(
				this), 300L);
		// Limited mode only hides the identity-card row; setupListeners still wires its listeners.
		if (VegaSdkManager.getInstance().limitedMode) {
			this.cmtRelative.setVisibility(View.GONE);
		} else {
			this.cmtRelative.setVisibility(View.VISIBLE);
		}
		accountIdText.setText(VegaSdkManager.getInstance().account.mId);
	}

	/**
	 * Checks run in this order: full name not empty, full name free of special characters, and
	 * address, only if not empty, free of special characters. The first failure posts a 300 ms
	 * runnable on that field, shows a toast and returns false. The birthday is read but not
	 * checked.
	 */
	final boolean validateInput() {
		this.fullNameValue = this.fullNameField.getText()
				.toString().trim();
		this.birthdayValue = this.birthdayText.getText()
				.toString().trim();
		this.addressValue = this.addressField.getText().toString()
				.trim();
		if (this.fullNameValue.equals("")) {
			this.fullNameField.postDelayed(
					new FullNameEmptyKeyboardRunnable(this),
					300L);
			this.activity.showToast(getString(R.string.full_name_empty));
			return false;
		}
		if (MiscUtils.hasSpecialChars(this.fullNameValue)) {
			this.fullNameField.postDelayed(
					new ShowFullNameKeyboardRunnable(this),
					300L);
			this.activity
					.showToast(getString(R.string.fullname_has_special_char));
			return false;
		}
		// An empty address is allowed; for example, "" skips the special-character check and the
		// method returns true.
		if ((!this.addressValue.isEmpty())
				&& (MiscUtils.hasSpecialChars(this.addressValue))) {
			this.addressField.postDelayed(new ShowAddressKeyboardRunnable(
					this), 300L);
			this.activity.showToast(getString(R.string.address_has_special_char));
			return false;
		}
		return true;
	}

	/**
	 * Hides the soft keyboard of whatever view holds focus when the screen pauses. If nothing is
	 * focused, the keyboard is left as is.
	 */
	@Override
	public void onPause() {
		super.onPause();
		View focusedView = getActivity().getCurrentFocus();
		if (null != focusedView) {
			((InputMethodManager) getActivity().getSystemService(
					"input_method")).hideSoftInputFromWindow(
					focusedView.getWindowToken(), 0);
		}
	}

	/**
	 * Replaces the host's touch views with the username row, the address row and the update
	 * button, the same list that setupListeners registers. The host must be a VegaIDActivityHome.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (this.activity == null) {
			return;
		}
		ArrayList<View> touchViews = new ArrayList<View>();
		touchViews.add(this.usernameRelative);
		touchViews.add(this.addressRelative);
		touchViews.add(this.updateButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
		if (this.fullNameField != null) {
			this.fullNameField.requestFocus();
		}
	}

	/**
	 * Must run after bindViews. Only the calendar and update buttons are looked up again if null;
	 * every other view is used as bound.
	 */
	private void setupListeners() {
		ArrayList<View> touchViews = new ArrayList<View>();
		touchViews.add(this.usernameRelative);
		touchViews.add(this.addressRelative);
		touchViews.add(this.updateButton);
		((VegaIDActivityHome) getActivity()).clearTouchViews();
		((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
		if (this.calendarButton == null){
			this.calendarButton = ((ImageView) this.rootView.findViewById(R.id.btn_calendar));
		}
		this.calendarButton.setOnClickListener(this.calendarClickListener);
		if (this.updateButton == null){
			this.updateButton = ((TextView) this.rootView.findViewById(R.id.btn_update_infomation_account));
		}
		this.updateButton.setOnClickListener(this.updateInfoClickListener);
		
		this.activity.bindEditAndButton(this.addressField,
				this.clearAddressButton);
		this.activity.bindEditAndButton(this.fullNameField,
				this.clearFullNameButton);
		this.activity.bindEditAndButton(this.usernameField,
				this.clearUsernameButton);
		this.birthdayText.setOnClickListener(this.birthdayClickListener);
		// With a card on file, the row is styled as filled and its button gets
		// cmtUpdateClickListener. Otherwise the button gets cmtNextClickListener and the text gets
		// cmtClickListener, with the default border, next icon and default colour.
		if ((!VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969"))
				&& (!VegaSdkManager.getInstance().account.mIdentity_Card
						.equals(""))) {
			cmtText.setTextColor(getResources().getColor(R.color.black_fake));
			cmtRelative.setBackgroundResource(R.drawable.bg_enable_true);
			cmtUpdateButton.setImageResource(R.drawable.check_ok);
			cmtUpdateButton
					.setOnClickListener(this.cmtUpdateClickListener);
		} else {
			cmtUpdateButton
					.setOnClickListener(this.cmtNextClickListener);
			cmtText.setOnClickListener(this.cmtClickListener);
			cmtRelative.setBackgroundResource(R.drawable.vg_border_edittext);
			cmtUpdateButton.setImageResource(R.drawable.ic_user_detail_next);
			cmtText.setTextColor(getResources().getColor(R.color.vg_text_color_default));
		}
		this.addressField
				.setOnEditorActionListener(new UpdateInfoEditorActionListener(
						this));
		this.femaleRadio
				.setOnCheckedChangeListener(this.genderFemaleCheckListener);
		this.maleRadio
				.setOnCheckedChangeListener(this.genderMaleCheckListener);
		this.usernameRelative.setOnClickListener(createFocusListener(
				fullNameField));
		addressRelative.setOnClickListener(createFocusListener(addressField));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.native_fragment_infomation_account;
	}

	@Override
	protected void loadData() {
		if (this.activity == null) {
			return;
		}
		if (!isAdded()) {
			this.activity.finish();
			return;
		}
		if (this.activity != null) {
			this.activity.setBackVisibility(0);
		}
		try {
			bindViews();
			setupListeners();
		} catch (NullPointerException e) {
			this.activity.finish();
		}
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.update_account_title);
	}

	/**
	 * Expects mBirdthday as "dd/MM/yyyy", optionally followed by a time part after a space;
	 * "01/02/1990" gives day 1, month 2, year 1990, with the month passed to the dialog zero-based.
	 */
	public void showDatePicker() {
		if (VegaSdkManager.getInstance().account == null) {
			return;
		}
		Locale locale = Locale.US;
		dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
		this.calendar = Calendar.getInstance();
		String temp = VegaSdkManager.getInstance().account.mBirdthday;
		// An empty birthday opens no dialog, though calendar and dateFormat have already been
		// reset.
		if (temp.isEmpty()) {
			return;
		}
		try {
			int day = Integer.parseInt(temp.split("/")[0]);
			int month = Integer.parseInt(temp.split("/")[1]) - 1;
			int year = Integer.parseInt(temp.split("/")[2].split(" ")[0]);
			this.datePickerDialog = new DatePickerDialog(
					getActivity(),
					new DateSetListener(this),
					year,
					month,
					day);
			this.datePickerDialog.show();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the click listener for a row from this fragment and the given field; used for the
	 * username and address rows.
	 */
	private View.OnClickListener createFocusListener(
			EditText editText) {
		return new EditTextFocusClickListener(this,
				editText);
	}

	ImageView clearAddressButton;
}
