/*
 * Drives the username and password registration screen. initViews finds and configures the views,
 * and setupListeners wires the handlers and asks the server for a service configuration.
 * submitRegister validates the fields and, if they pass, shows a loading message and requests a
 * server timestamp that goes to RegisterSubmitResultListener. validateInput copies the trimmed
 * field texts into the value fields, checks them in a fixed order and stops at the first failure
 * with a toast and usually a delayed focus task. Identity-card and birthday fields are shown only
 * when loginAttempts is 2 and read only on the VEGAGAME platform; showDatePicker fills the date
 * fields through DateSetListener.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import vn.com.mimenix.clipvn.customview.AutoResizeTextView;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.account.ServiceConfigRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RegisterFragment extends BaseFragment {
    /**
     * Service name sent with the ServiceConfigRequest built in setupListeners.
     */
    private String serviceType = "nhac";
    private RelativeLayout cmtDateLayout, cmtAddressLayout, birthdayLayout;
    EditText cmtCodeInput;
    TextView cmtDateText;
    EditText cmtAddressInput;
    TextView birthdayText;

    private ImageView clearCmtCodeIcon, clearCmtDateIcon, clearCmtAddressIcon, clearBirthdayIcon;
    /**
     * Type codes for showDatePicker: 0 opens the picker for cmtDateText and 1 for birthdayText;
     * any other value opens it at year, month and day 0.
     */
    int cmtDateMode = 0;
    int birthdayMode = 1;
    /**
     * A birthMillis of 0 means no birthday is set, and validateInput then skips the age check.
     */
    long lastUpdateMillis, birthMillis;

    String usernameValue, passwordValue;
    private String repasswordValue;
    SimpleDateFormat dateFormat;
    private Calendar calendar;
    private DatePickerDialog datePicker;

    private TextView backLoginButton, phoneRegisterButton;
    AutoResizeTextView registerButton;
    EditText usernameInput, passwordInput, repasswordInput;
    private ImageView clearUsernameIcon, clearPasswordIcon, clearMailPhoneIcon, clearRepasswordIcon;
    ImageView usernameIcon, passwordIcon, repasswordIcon;
    private RelativeLayout usernameLayout, passwordLayout, repasswordLayout;
    VegaIdSdkApi.RegisterType appService;
    private RelativeLayout cmtCodeLayout;

    /**
     * Listener fields are created together with the fragment, and each holds this fragment;
     * initViews and setupListeners attach them to their views.
     */
    private View.OnClickListener phoneRegisterClickListener = new NextStepClickListener(RegisterFragment.this);

    private View.OnClickListener usernameContainerClickListener = new FocusUsernameClickListener(this);
    private View.OnClickListener passwordContainerClickListener = new FocusPasswordClickListener(this);
    private View.OnClickListener repasswordContainerClickListener = new FocusRepasswordClickListener(this);

    private ObjectCallback serviceCallback = new AnotherAppIconLoader(this);
    /**
     * The empty defaults matter: validateInput reads the identity views only on VEGAGAME, so
     * elsewhere these stay empty and the identity-card check is skipped.
     */
    String extraValue = "", cmtCodeValue = "", cmtDateValue = "", cmtAddressValue = "", birthdayValue = "";
    /**
     * Set in setupListeners just before the config request is built, and that request gets this
     * fragment as its params provider.
     */
    String requestPath;
    private TextView.OnEditorActionListener editorActionListener = new EmailEditorActionListener(RegisterFragment.this);
    private View.OnClickListener backLoginClickListener = new NextScreenClickListener(RegisterFragment.this);

    private View.OnClickListener registerButtonClickListener = new RegisterStartClickListener(this);

    /**
     * A loading message and a server timestamp request follow only a passing validation, and
     * RegisterSubmitResultListener gets this fragment. On failure validateInput has already shown
     * its toast, so nothing else happens here.
     */
    final void submitRegister() {
        if (validateInput()) {
            activity.showCancelableMessage(getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(activity, new RegisterSubmitResultListener(RegisterFragment.this));
        }
    }


    /**
     * Reads and trims the fields, then checks them in a fixed order and stops at the first
     * failure. That failure shows its toast, most cases post a focus task on the field's layout
     * after 300 ms, and the method returns false. Example: username "ab cd" fails the space check,
     * so neither the length rule nor any password check is reached.
     */
    private boolean validateInput() {

        usernameValue = usernameInput.getText().toString().trim();
        passwordValue = passwordInput.getText().toString().trim();
        repasswordValue = repasswordInput.getText().toString().trim();

        // Identity and birthday texts are read only on VEGAGAME; on other platforms these value
        // fields keep what they already held.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            cmtCodeValue = cmtCodeInput.getText().toString().trim();
            cmtDateValue = cmtDateText.getText().toString().trim();
            cmtAddressValue = cmtAddressInput.getText().toString().trim();
            birthdayValue = birthdayText.getText().toString().trim();

        }

        if (usernameValue.isEmpty()) {
            activity.showToast(getString(R.string.username_empty));
            usernameLayout.postDelayed(new ShowKeyboardRunnable(RegisterFragment.this), 300);
            return false;
        } else if (usernameValue.split(" ").length > 1) {
            activity.showToast(getString(R.string.username_has_space));
            usernameLayout.postDelayed(new UsernameSpaceKeyboardTask(RegisterFragment.this), 300);
            return false;
        } else if (usernameValue.length() < 6 || usernameValue.length() > 20) {
            usernameLayout.postDelayed(new UsernameLengthKeyboardTask(RegisterFragment.this), 300);
            activity.showToast(getString(R.string.username_6_to_16_old));
            return false;
        } else if (passwordValue.isEmpty()) {
            activity.showToast(getString(R.string.pass_empty));
            passwordLayout.post(new PasswordEmptyKeyboardTask(RegisterFragment.this));
            return false;
        } else if (passwordValue.length() < 6 || passwordValue.length() > 50) {
            passwordLayout.postDelayed(new PasswordLengthKeyboardTask(RegisterFragment.this), 300);
            activity.showToast(getString(R.string.pass_6_to_16_old));
            return false;
        } else if (passwordValue.split(" ").length > 1) {
            passwordLayout.postDelayed(new PasswordSpaceKeyboardTask(RegisterFragment.this), 300);
            activity.showToast(getString(R.string.pass_has_space));
            return false;
        } else if (usernameValue.equals(passwordValue)) {
            activity.showToast(getString(R.string.username_same_pass));
            passwordLayout.post(new PasswordSameAsUsernameKeyboardTask(RegisterFragment.this));
            return false;
        } else if (repasswordValue.isEmpty()) {
            activity.showToast(getString(R.string.renew_password_empty));
            repasswordLayout.postDelayed(new RepasswordEmptyKeyboardTask(RegisterFragment.this), 300);
            return false;
        } else if (!passwordValue.equals(repasswordValue)) {
            activity.showToast(getString(R.string.password_not_same));
            repasswordLayout.postDelayed(new RepasswordMismatchKeyboardTask(RegisterFragment.this), 300);
            return false;
        }
        // Runs only after every account check passes, so an underage birthday is reported only
        // once those are fixed; it shows a toast but focuses no field.
        if (birthMillis != 0) {
            // Compares calendar dates, so the check passes from the eighteenth birthday on.
            Calendar mCAl = Calendar.getInstance();
            mCAl.setTimeInMillis(birthMillis);
            mCAl.add(Calendar.YEAR, 18);

            if (Calendar.getInstance().before(mCAl)) {
                activity.showToast(getString(R.string.not_enough_18_old));
                Log.e("OLD", birthMillis + "|");
                return false;
            }
        }
        // The identity group is all or nothing: if any of code, date or address is filled, all
        // three are required. For example, an address alone gives the cmt_empty toast. The
        // birthday is not part of this group.
        if (!cmtCodeValue.isEmpty() || !cmtDateValue.isEmpty() || !cmtAddressValue.isEmpty()) {
            if (cmtCodeValue.isEmpty()) {
                activity.showToast(getString(R.string.cmt_empty));
                cmtCodeLayout.postDelayed(new FocusCmtCodeTask(RegisterFragment.this), 300);
                return false;
            } else if (cmtDateValue.isEmpty()) {
                activity.showToast(getString(R.string.cmt_date_empty));
                return false;
            } else if (cmtAddressValue.isEmpty()) {
                activity.showToast(getString(R.string.cmt_address_empty));
                cmtAddressLayout.postDelayed(new FocusCmtAddressTask(RegisterFragment.this), 300);
                return false;
            }
        }
        // Every check passed, and the value fields now hold the trimmed input.
        return true;
    }

    /**
     * Each resume rebuilds the activity's touch-view list and sets the back control's visibility.
     * It also hides the username and mail/phone clear icons and puts focus on the username field.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same views as in initViews, with the four identity layouts added only on VEGAGAME; keep
        // the two lists in step.
        ArrayList<View> vs = new ArrayList<>();
        vs.add(passwordLayout);
        vs.add(repasswordLayout);
        vs.add(usernameLayout);
        vs.add(registerButton);
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            vs.add(cmtCodeLayout);
            vs.add(cmtDateLayout);
            vs.add(cmtAddressLayout);
            vs.add(birthdayLayout);
        }
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(vs);
        if (activity != null) {
            // The back control is shown while gameSdkReady is false and hidden once it is true.
            if (!VegaSdkManager.getInstance().gameSdkReady) {
                if (activity != null) {
                    activity.setBackVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null) {
                    activity.setBackVisibility(View.GONE);
                }
            }
        }
        // Guarded because findViewById leaves these null when the layout lacks the view.
        if (clearMailPhoneIcon != null) {
            clearMailPhoneIcon.setVisibility(View.GONE);
        }
        if (clearUsernameIcon != null) {
            clearUsernameIcon.setVisibility(View.GONE);
        }
        if (usernameInput != null) {
            usernameInput.requestFocus();
        }
    }

    /**
     * Returns a new PaymentClickListener, bound to this fragment and the given service name, on
     * every call.
     */
    final View.OnClickListener createClickListener(String service) {
        return new PaymentClickListener(RegisterFragment.this, service);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.register_nhac_layout_v2;
    }

    /**
     * initViews must run first, because setupListeners uses the views it assigns; backLoginButton
     * and registerButton would otherwise still be null.
     */
    @Override
    protected void loadData() {
        initViews();
        setupListeners();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.register_nhac);
    }

    // set Listener cho các chức năng
    private void setupListeners() {
        if (cmtDateLayout != null)
            cmtDateLayout.setOnClickListener(new ShowRegisterOptionClickListener(this));

        if (birthdayLayout != null)
            birthdayLayout.setOnClickListener(new ManageAccountClickListener(this));


        backLoginButton.setOnClickListener(backLoginClickListener);

        registerButton.setOnClickListener(registerButtonClickListener);

        // Outside VEGAGAME the editor action goes on the repeat-password field; initViews also
        // gives it to the address field when loginAttempts is 2.
        if (VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.VEGAGAME)
            repasswordInput.setOnEditorActionListener(editorActionListener);

        phoneRegisterButton.setOnClickListener(phoneRegisterClickListener);

        activity.bindEditAndButton(usernameInput, clearUsernameIcon);
        activity.bindClickTo(passwordInput, clearPasswordIcon);
        activity.bindClickTo(repasswordInput, clearRepasswordIcon);
        // Path, params provider, service name and callback are all set before requestService runs,
        // and serviceCallback, an AnotherAppIconLoader, receives the result.
        ServiceConfigRequest action = new ServiceConfigRequest(activity);
        requestPath = "getconfig/getservicewithout";
        action.setParamsProvider(RegisterFragment.this);
        action.setServiceName(serviceType);
        action.setCallback(serviceCallback);
        action.requestService();

    }

    /**
     * Finds the views and, only when loginAttempts is 2, shows the identity fields with their
     * hints. It then sets up password masking, registers the touch views and the container click
     * handlers, and sets the phone-register button from the platform and the screen state.
     */
    public void initViews() {

        cmtCodeLayout = rootView.findViewById(R.id.show_cmt_code);
        cmtDateLayout = rootView.findViewById(R.id.show_cmt_date);
        cmtAddressLayout = rootView.findViewById(R.id.show_cmt_address);
        birthdayLayout = rootView.findViewById(R.id.show_birthday);
        cmtCodeInput = rootView.findViewById(R.id.et_cmt_code);
        cmtDateText = rootView.findViewById(R.id.et_cmt_date);
        cmtAddressInput = rootView.findViewById(R.id.et_cmt_address);
        birthdayText = rootView.findViewById(R.id.et_birthday);
        clearCmtCodeIcon = rootView.findViewById(R.id.clear_cmt_code);
        clearCmtDateIcon = rootView.findViewById(R.id.clear_cmt_date);
        clearCmtAddressIcon = rootView.findViewById(R.id.clear__cmt_address);
        clearBirthdayIcon = rootView.findViewById(R.id.clear_birthday);
        activity.bindEditAndButton(cmtCodeInput, clearCmtCodeIcon);
        activity.bindEditAndButton(cmtAddressInput, clearCmtAddressIcon);

        // For any other count, the four identity layouts keep the visibility given in the layout
        // file.
        if (VegaSdkManager.getInstance().loginAttempts == 2) {
            cmtCodeLayout.setVisibility(View.VISIBLE);
            cmtDateLayout.setVisibility(View.VISIBLE);
            cmtAddressLayout.setVisibility(View.VISIBLE);
            birthdayLayout.setVisibility(View.VISIBLE);
            cmtAddressInput.setOnEditorActionListener(editorActionListener);
            cmtCodeInput.setHint(getString(R.string.register_cmt_code_hint));
            cmtDateText.setHint(getString(R.string.register_cmt_date_hint));
            cmtAddressInput.setHint(getString(R.string.register_cmt_address_hint));
            birthdayText.setHint(getString(R.string.register_birthday_hint));

        }
        appService = VegaSdkManager.getInstance().registerType;
        usernameLayout = rootView.findViewById(R.id.relative_username);
        passwordLayout = rootView.findViewById(R.id.relative_password);
        repasswordLayout = rootView.findViewById(R.id.relative_repassword);
        usernameIcon = rootView.findViewById(R.id.icon1);
        passwordIcon = rootView.findViewById(R.id.icon2);
        repasswordIcon = rootView.findViewById(R.id.icon3);
        backLoginButton = rootView.findViewById(R.id.btn_back_login);
        registerButton = rootView.findViewById(R.id.btn_register);
        usernameInput = rootView.findViewById(R.id.et_register_username);
        usernameInput.setFocusable(true);
        passwordInput = rootView.findViewById(R.id.et_register_password);
        repasswordInput = rootView.findViewById(R.id.et_register_repassword);
        clearUsernameIcon = rootView.findViewById(R.id.clear_register_username);
        clearMailPhoneIcon = rootView.findViewById(R.id.clear_register_mail_phone);
        clearPasswordIcon = rootView.findViewById(R.id.clear_register_pass);
        clearRepasswordIcon = rootView.findViewById(R.id.clear_register_repass);
        phoneRegisterButton = rootView.findViewById(R.id.btn_register_phone);
        // The platform decides the first visibility; the screenState checks below can override it,
        // and for any mode not listed this choice stands.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            phoneRegisterButton.setVisibility(View.GONE);
        } else {
            phoneRegisterButton.setVisibility(View.VISIBLE);
        }
        // The default typeface plus a password transformation keeps both password fields masked in
        // the regular font.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        repasswordInput.setTypeface(Typeface.DEFAULT);
        repasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        ArrayList<View> vs = new ArrayList<>();
        vs.add(passwordLayout);
        vs.add(repasswordLayout);
        vs.add(usernameLayout);
        vs.add(registerButton);
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.VEGAGAME) {
            vs.add(cmtCodeLayout);
            vs.add(cmtDateLayout);
            vs.add(cmtAddressLayout);
            vs.add(birthdayLayout);
        }
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(vs);
        usernameLayout.setOnClickListener(usernameContainerClickListener);
        passwordLayout.setOnClickListener(passwordContainerClickListener);
        repasswordLayout.setOnClickListener(repasswordContainerClickListener);
        // Each listed mode sets the button's visibility, and all but the first also set its label.
        // GONE_REGISTER_VIA_MAIL_PHONE hides the button whatever the platform is.
        VegaIdSdkApi.RegisterMode mode = VegaSdkManager.getInstance().screenState;
        if (mode == VegaIdSdkApi.RegisterMode.GONE_REGISTER_VIA_MAIL_PHONE) {
            phoneRegisterButton.setVisibility(View.GONE);
        } else if (mode == VegaIdSdkApi.RegisterMode.EMAIL_REGISTER) {
            phoneRegisterButton.setVisibility(View.VISIBLE);
            phoneRegisterButton.setText(R.string.register_by_email);
        } else if (mode == VegaIdSdkApi.RegisterMode.PHONE_REGISTER) {
            phoneRegisterButton.setVisibility(View.VISIBLE);
            phoneRegisterButton.setText(R.string.register_by_phone);
        } else if (mode == VegaIdSdkApi.RegisterMode.PHONEORMAIL_REGISTER) {
            phoneRegisterButton.setVisibility(View.VISIBLE);
            phoneRegisterButton.setText(R.string.register_by_email_or_phone);
        }
    }


    /**
     * Opens a date picker for the field chosen by type, starting on the date already in that
     * field, or on today when the field is empty. DateSetListener receives the same type.
     */
    public void showDatePicker(int type) {

        // The pattern matches the dd/MM/yyyy text parsed below.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        calendar = Calendar.getInstance();
        int year;
        int month;
        int day;
        switch (type) {
            case 0:
                String date = cmtDateText.getText().toString();
                if (!date.isEmpty()) {
                    // text is dd/MM/yyyy
                    year = Integer.parseInt(date.split("/")[2]);
                    // Subtracts 1 because DatePickerDialog months run from 0 to 11, so a middle
                    // part of "03" opens the picker at month index 2.
                    month = Integer.parseInt(date.split("/")[1]) - 1;
                    day = Integer.parseInt(date.split("/")[0]);
                } else {
                    // Empty text starts the picker on the current day.
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;
            case 1:
                String dateBirthDay = birthdayText.getText().toString();
                if (!dateBirthDay.isEmpty()) {
                    // text is dd/MM/yyyy
                    year = Integer.parseInt(dateBirthDay.split("/")[2]);
                    month = Integer.parseInt(dateBirthDay.split("/")[1]) - 1;
                    day = Integer.parseInt(dateBirthDay.split("/")[0]);
                } else {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }
                break;
            // Any other type starts the picker at year, month and day 0.
            default:
                year = 0;
                month = 0;
                day = 0;
                break;
        }

        // date picker dialog
        datePicker = new DatePickerDialog(getActivity(),
                new DateSetListener(RegisterFragment.this, type), year, month,
                day);
        datePicker.show();
    }

}
