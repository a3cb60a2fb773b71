/*
 * Shows the account sign-up form, checks its input and starts registration. loadData runs
 * findViews and then bindListeners, so every view field is assigned before a listener touches it;
 * onResume rebuilds the activity's touch-view list and puts focus back on the username each time
 * the screen returns. submitRegister runs validateInput, which trims the fields into username,
 * password and the cmt strings, and only on success asks for a timestamp with a
 * RegisterResultListener. The listener and runnable classes built here all receive this fragment,
 * and the fields left package-visible are reachable from them.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ServiceConfigRequest;
import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RegisterFragment extends BaseFragment {
    // region Button
    private TextView backToLoginButton;
    TextView registerButton;
    private TextView registerPhoneButton;
    //endregion


    SimpleDateFormat dateFormat;
    /**
     * Recreated on every showDatePicker call, as is dateFormat.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;

    //region Input Field
    EditText usernameEdit;
    EditText passwordEdit;
    EditText repasswordEdit;
    //endregion

    // region ClearIcon
    private ImageView clearUsernameIcon;
    private ImageView clearPasswordIcon;
    private ImageView clearMailPhoneIcon;
    private ImageView clearRepasswordIcon;
    //endregion
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;

    // region RelativeLayout
    private RelativeLayout usernameLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout repasswordLayout;
    //endregion

    VegaIdSdkApi.RegisterType config;

    private String defaultValue = "demoapp";
    /**
     * Mode values for showDatePicker: 0 works on the cmt date text, 1 on the birthday text.
     */
    int modeCmtDate = 0;
    int modeBirthday = 1;

    // region Field variables
    String username;
    String password;
    private String repassword;
    long startMillis;
    /**
     * Read by validateInput's age check; a value of 0 skips that check.
     */
    long birthdayMillis;
    EditText cmtCodeEdit;
    TextView cmtDateText;
    EditText cmtAddressEdit;
    TextView birthdayText;

    private RelativeLayout cmtCodeLayout;
    private RelativeLayout cmtDateLayout;
    private RelativeLayout cmtAddressLayout;
    private RelativeLayout birthdayLayout;

    private ImageView clearCmtCodeIcon;
    private ImageView clearCmtDateIcon;
    private ImageView clearCmtAddressIcon;
    private ImageView clearBirthdayIcon;

    /**
     * validateInput reads these from their views only on the VEGAGAME platform; if all three cmt
     * strings are empty, the identity checks are skipped.
     */
    String cmtCode = "";
    String cmtDate = "";
    String cmtAddress = "";
    String birthday = "";
    //endregion

    private ObjectCallback resultCallback = new AppShortcutsCallback(this);

    //region OnClickListener
    private View.OnClickListener registerPhoneClick = new RegisterClickListener(this);
    /**
     * Each listener is built with this fragment; the three layout listeners are attached at the
     * end of findViews.
     */
    private View.OnClickListener usernameLayoutClick = new FocusFieldClickListener(this);
    private View.OnClickListener passwordLayoutClick = new FirstFieldFocusClickListener(this);
    private View.OnClickListener repasswordLayoutClick = new SecondFieldFocusClickListener(this);
    /**
     * Used by repasswordEdit on platforms other than VEGAGAME, and by cmtAddressEdit when
     * loginAttempts is 2.
     */
    private TextView.OnEditorActionListener editorActionListener = new RegisterEditorActionListener(this);
    private View.OnClickListener backClick = new NavigateToServiceClickListener(this);
    private View.OnClickListener registerClick = new RegisterButtonClickListener(this);
    //endregion

    final View.OnClickListener createClickListener(final String tag) {
        // Each call returns a new PaymentUrlClickListener bound to this fragment and the given
        // tag.
        return new PaymentUrlClickListener(this, tag);
    }
    String extraText = "";

    @Override
    public void onResume() {
        super.onResume();
        // Same list as findViews builds: the activity's touch views are cleared and replaced with
        // it, and the four identity layouts join only on VEGAGAME.
        ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(passwordLayout);
        touchViews.add(repasswordLayout);
        touchViews.add(usernameLayout);
        touchViews.add(registerButton);
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            touchViews.add(cmtCodeLayout);
            touchViews.add(cmtDateLayout);
            touchViews.add(cmtAddressLayout);
            touchViews.add(birthdayLayout);
        }
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The back control is visible only while gameSdkReady is false.
        if (!VegaSdkManager.getInstance().gameSdkReady) {
            if (activity != null)
                activity.setBackVisibility(View.VISIBLE);
        } else {
            if (activity != null)
                activity.setBackVisibility(View.GONE);
        }
        // These null checks let onResume run even when findViews has not yet assigned the views.
        if (clearMailPhoneIcon != null) {
            clearMailPhoneIcon.setVisibility(View.GONE);
        }
        if (clearUsernameIcon != null) {
            clearUsernameIcon.setVisibility(View.GONE);
        }
        if (usernameEdit != null) {
            usernameEdit.requestFocus();
        }
    }

    /**
     * Returns true only when every check passes. Checks run in a fixed order; the first failure
     * shows one toast, usually posts a refocus runnable to that field's layout (mostly 300 ms
     * later) and returns false. Example: "ab cd" fails the space check before the length check is
     * reached.
     */
    private boolean validateInput() {
        // Returns false without reading any view while the fragment is detached.
        if (getActivity() == null || !isAdded()) return false;
        // Values are trimmed, so leading and trailing spaces never count toward length or trip the
        // space checks.
        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        repassword = repasswordEdit.getText().toString().trim();
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            cmtCode = cmtCodeEdit.getText().toString().trim();
            cmtDate = cmtDateText.getText().toString().trim();
            cmtAddress = cmtAddressEdit.getText().toString().trim();
            birthday = birthdayText.getText().toString().trim();
        }
        if (username.isEmpty()) {
            activity.showToast(getString(R.string.username_empty));
            usernameLayout.postDelayed(new UsernameEmptyKeyboardRunnable(this), 300);
            return false;
        } else if (username.split(" ").length > 1) {
            activity.showToast(getString(R.string.username_has_space));
            usernameLayout.postDelayed(new UsernameSpaceKeyboardRunnable(this), 300);
            return false;
        } else if (username.length() < 6 || username.length() > 20) {
            usernameLayout.postDelayed(new UsernameLengthKeyboardRunnable(this), 300);
            activity.showToast(getString(R.string.username_6_to_16_old));
            return false;
        } else if (password.isEmpty()) {
            activity.showToast(getString(R.string.pass_empty));
            passwordLayout.post(new ShowDetailKeyboardRunnable(this));
            return false;
        } else if (password.length() < 6 || password.length() > 50) {
            passwordLayout.postDelayed(new ShowUpdateKeyboardRunnable(this), 300);
            activity.showToast(getString(R.string.pass_6_to_16_old));
            return false;
        } else if (password.split(" ").length > 1) {
            passwordLayout.postDelayed(new ShowKeyboardOnPhoneRunnable(this), 300);
            activity.showToast(getString(R.string.pass_has_space));
            return false;
        } else if (username.equals(password)) {
            activity.showToast(getString(R.string.username_same_pass));
            passwordLayout.post(new ShowKeyboardOnOtpRunnable(this));
            return false;
        } else if (repassword.isEmpty()) {
            activity.showToast(getString(R.string.renew_password_empty));
            repasswordLayout.postDelayed(new ShowKeyboardRepasswordRunnable(this), 300);
            return false;
        } else if (!password.equals(repassword)) {
            activity.showToast(getString(R.string.password_not_same));
            repasswordLayout.postDelayed(new RefocusRepasswordRunnable(this), 300);
            return false;
        } else {
            // Users must be at least 18 years old
            if (birthdayMillis != 0) {
                // Compares calendar dates, so the check passes from the eighteenth birthday on.
                Calendar adultDate = Calendar.getInstance();
                adultDate.setTimeInMillis(birthdayMillis);
                adultDate.add(Calendar.YEAR, 18);
                // Example: if birthdayMillis is one day short of 18 years before now, adultDate
                // falls tomorrow, now is before it, and validation fails.
                if (Calendar.getInstance().before(adultDate)) {
                    activity.showToast(getString(R.string.not_enough_18_old));
                    return false;
                }
            }
            // Once any identity card field is filled in, code, date and address are all required
            if (cmtCode.isEmpty() && cmtDate.isEmpty() && cmtAddress.isEmpty()) {
                return true;
            }
            // Reached only when at least one identity field is filled in; the first empty one is
            // reported.
            if (cmtCode.isEmpty()) {
                activity.showToast(getString(R.string.cmt_empty));
                cmtCodeLayout.postDelayed(new IdentityCodeFocusTask(this), 300);
                return false;
            } else if (cmtDate.isEmpty()) {
                // This branch only shows the toast and posts no refocus runnable.
                activity.showToast(getString(R.string.cmt_date_empty));
                return false;
            } else if (cmtAddress.isEmpty()) {
                activity.showToast(getString(R.string.cmt_address_empty));
                cmtAddressLayout.postDelayed(new IdentityAddressFocusTask(this), 300);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Must run after findViews, because it dereferences the buttons and edits that method assigns;
     * only the two date layouts are null-checked.
     */
    private void bindListeners() {
        if (cmtDateLayout != null)
            cmtDateLayout.setOnClickListener(new ResendAgainClickListener(this));
        if (birthdayLayout != null)
            birthdayLayout.setOnClickListener(new TabSwitchClickListener(this));
        backToLoginButton.setOnClickListener(backClick);
        registerButton.setOnClickListener(registerClick);
        // findViews gives the same editor listener to cmtAddressEdit when loginAttempts is 2.
        if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAGAME)
            repasswordEdit.setOnEditorActionListener(editorActionListener);
        registerPhoneButton.setOnClickListener(registerPhoneClick);
        activity.bindEditAndButton(usernameEdit, clearUsernameIcon);
        activity.bindClickTo(passwordEdit, clearPasswordIcon);
        activity.bindClickTo(repasswordEdit, clearRepasswordIcon);
        screenName = "getconfig/getservicewithout";
        // The partner-app icons come from the service list.
        ServiceConfigRequest serviceRequest = new ServiceConfigRequest(activity);
        // The callback is attached before requestService, so the service response is delivered to
        // resultCallback.
        serviceRequest.setCallback(resultCallback);
        serviceRequest.requestService();
    }


    /**
     * On rejected input nothing beyond validateInput's toast and refocus happens; otherwise a
     * cancelable loading message is shown, then a timestamp is requested and
     * RegisterResultListener receives it with this fragment.
     */
    final void submitRegister() {
        if (validateInput()) {
            activity.showCancelableMessage(getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(activity, new RegisterResultListener(this));
        }
    }

    @Override
    protected int getLayoutResId() {
        // ZENID gets its own layout and every other platform uses the default one; findViews
        // dereferences ids such as et_register_username, so both layouts need them.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            return R.layout.zenid_register_normal_fragment;
        }
        return R.layout.native_fragment_register;
    }

    @Override
    protected void loadData() {
        // Skips view lookup while the fragment is detached; findViews has to come before
        // bindListeners.
        if (!isAdded()) return;
        findViews();
        bindListeners();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.register_notice1);
    }

    /**
     * Looks up each view, then sets visibility, hints, password masking, touch views and layout
     * click listeners; later blocks can override visibility set earlier.
     */
    public void findViews() {
        cmtCodeLayout = (RelativeLayout) rootView.findViewById(R.id.show_cmt_code);
        cmtDateLayout = (RelativeLayout) rootView.findViewById(R.id.show_cmt_date);
        cmtAddressLayout = (RelativeLayout) rootView.findViewById(R.id.show_cmt_address);
        birthdayLayout = (RelativeLayout) rootView.findViewById(R.id.show_birthday);
        cmtCodeEdit = (EditText) rootView.findViewById(R.id.et_cmt_code);
        cmtDateText = (TextView) rootView.findViewById(R.id.et_cmt_date);
        cmtAddressEdit = (EditText) rootView.findViewById(R.id.et_cmt_address);
        birthdayText = (TextView) rootView.findViewById(R.id.et_birthday);
        clearCmtCodeIcon = (ImageView) rootView.findViewById(R.id.clear_cmt_code);
        clearCmtDateIcon = (ImageView) rootView.findViewById(R.id.clear_cmt_date);
        clearCmtAddressIcon = (ImageView) rootView.findViewById(R.id.clear__cmt_address);
        clearBirthdayIcon = (ImageView) rootView.findViewById(R.id.clear_birthday);
        activity.bindEditAndButton(cmtCodeEdit, clearCmtCodeIcon);
        activity.bindEditAndButton(cmtAddressEdit, clearCmtAddressIcon);
        // The four identity rows are made visible and given hints only when loginAttempts is 2;
        // otherwise they keep the visibility from the layout.
        if (VegaSdkManager.getInstance().loginAttempts == 2) {
            cmtCodeLayout.setVisibility(View.VISIBLE);
            cmtDateLayout.setVisibility(View.VISIBLE);
            cmtAddressLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.VISIBLE);
            cmtAddressEdit.setOnEditorActionListener(editorActionListener);
            cmtCodeEdit.setHint(getString(R.string.register_cmt_code_hint));
            cmtDateText.setHint(getString(R.string.register_cmt_date_hint));
            cmtAddressEdit.setHint(getString(R.string.register_cmt_address_hint));
            birthdayText.setHint(getString(R.string.register_birthday_hint));
        }
        config = VegaSdkManager.getInstance().registerType;
        usernameLayout = (RelativeLayout) rootView.findViewById(R.id.relative_username);
        passwordLayout = (RelativeLayout) rootView.findViewById(R.id.relative_password);
        repasswordLayout = (RelativeLayout) rootView.findViewById(R.id.relative_repassword);
        firstIcon = (ImageView) rootView.findViewById(R.id.icon1);
        secondIcon = (ImageView) rootView.findViewById(R.id.icon2);
        thirdIcon = (ImageView) rootView.findViewById(R.id.icon3);
        backToLoginButton = (TextView) rootView.findViewById(R.id.btn_back_login);
        registerButton = (TextView) rootView.findViewById(R.id.btn_register);
        usernameEdit = (EditText) rootView.findViewById(R.id.et_register_username);
        usernameEdit.setFocusable(true);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_register_password);
        repasswordEdit = (EditText) rootView.findViewById(R.id.et_register_repassword);

        clearUsernameIcon = (ImageView) rootView.findViewById(R.id.clear_register_username);
        clearMailPhoneIcon = (ImageView) rootView.findViewById(R.id.clear_register_mail_phone);
        clearPasswordIcon = (ImageView) rootView.findViewById(R.id.clear_register_pass);
        clearRepasswordIcon = (ImageView) rootView.findViewById(R.id.clear_register_repass);
        registerPhoneButton = (TextView) rootView.findViewById(R.id.btn_register_phone);
        // The platform sets the first visibility; the registerMode block below can change it
        // again, so an email or phone mode shows the button even on ZENID.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            registerPhoneButton.setVisibility(View.GONE);
        } else {
            registerPhoneButton.setVisibility(View.VISIBLE);
        }

        // Both password fields get the default typeface and a PasswordTransformationMethod, so
        // their characters are shown masked.
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());

        repasswordEdit.setTypeface(Typeface.DEFAULT);
        repasswordEdit.setTransformationMethod(new PasswordTransformationMethod());

        // Built the same way as in onResume; the activity's touch views are cleared, then replaced
        // with this list.
        ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(passwordLayout);
        touchViews.add(repasswordLayout);
        touchViews.add(usernameLayout);
        touchViews.add(registerButton);
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            touchViews.add(cmtCodeLayout);
            touchViews.add(cmtDateLayout);
            touchViews.add(cmtAddressLayout);
            touchViews.add(birthdayLayout);
        }
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
        usernameLayout.setOnClickListener(usernameLayoutClick);
        passwordLayout.setOnClickListener(passwordLayoutClick);
        repasswordLayout.setOnClickListener(repasswordLayoutClick);

        // Runs after the platform check and overrides it for the four listed modes; any other mode
        // keeps the platform-based visibility.
        VegaIdSdkApi.RegisterMode registerMode = VegaSdkManager.getInstance().screenState;
        if (registerMode == VegaIdSdkApi.RegisterMode.GONE_REGISTER_VIA_MAIL_PHONE) {
            registerPhoneButton.setVisibility(View.GONE);
        } else if (registerMode == VegaIdSdkApi.RegisterMode.EMAIL_REGISTER) {
            registerPhoneButton.setVisibility(View.VISIBLE);
            registerPhoneButton.setText(R.string.register_by_email);
        } else if (registerMode == VegaIdSdkApi.RegisterMode.PHONE_REGISTER) {
            registerPhoneButton.setVisibility(View.VISIBLE);
            registerPhoneButton.setText(R.string.register_by_phone);
        } else if (registerMode == VegaIdSdkApi.RegisterMode.PHONEORMAIL_REGISTER) {
            registerPhoneButton.setVisibility(View.VISIBLE);
            registerPhoneButton.setText(R.string.register_by_email_or_phone);
        }
    }

    /**
     * Opens a DatePickerDialog seeded from the chosen text field, or from today when that field is
     * empty; DateSelectionListener receives the picked date together with the mode.
     */
    public void showDatePicker(int mode) {
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        calendar = Calendar.getInstance();
        // A mode other than 0 or 1 leaves all three at 0, and they go to the dialog unchanged.
        int year = 0, month = 0, dayOfMonth = 0;
        switch (mode) {
            case 0:
                String dateText = cmtDateText.getText().toString();
                // Existing text is read as day/month/year: "05/09/1990" gives day 5, month 9
                // (zero-based 8), year 1990. Text that is not three numeric parts makes parseInt
                // or the index throw.
                if (!dateText.isEmpty()) {
                    year = Integer.parseInt(dateText.split("/")[2]);
                    month = Integer.parseInt(dateText.split("/")[1]) - 1;
                    dayOfMonth = Integer.parseInt(dateText.split("/")[0]);
                } else {
                    // Calendar.MONTH is already zero-based, as the dialog expects, so no minus one
                    // here.
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;
            case 1:
                String date = birthdayText.getText().toString();
                // The birthday text is parsed the same way as the cmt date above, with the same
                // day/month/year order.
                if (!date.isEmpty()) {
                    year = Integer.parseInt(date.split("/")[2]);
                    month = Integer.parseInt(date.split("/")[1]) - 1;
                    dayOfMonth = Integer.parseInt(date.split("/")[0]);
                } else {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;
        }
        // A new dialog replaces the stored one on each call.
        datePickerDialog = new DatePickerDialog(getActivity(), new DateSelectionListener(this, mode), year, month, dayOfMonth);
        datePickerDialog.show();
    }

}
