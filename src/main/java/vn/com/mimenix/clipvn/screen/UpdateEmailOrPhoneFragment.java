/*
 * Shows the screen where a user with a stored account enters a new phone number or e-mail address.
 * The login method in VegaSdkManager sets the title, icon, hint and prefilled value in setupViews
 * and the checks in validateInput, and both read it at call time. loadData sets up views before
 * binding listeners, because the listeners attach to those views. The text watcher, editor action
 * and confirm listeners are helper classes built with this fragment. If no account is stored, a
 * login fragment is shown instead.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.ContactMode;
import vn.com.mimenix.clipvn.object.ServiceOTT;

public class UpdateEmailOrPhoneFragment extends BaseFragment {
    private TextView titleText;
    private ImageView logoView;
    private RelativeLayout inputLayout;
    private ImageView clearButton;
    /**
     * These are package-private so the helper listener classes can reach them; validateInput
     * stores the trimmed text in inputValue.
     */
    TextView completeButton;
    EditText inputField;
    String inputValue;
    /**
     * These listeners are created when the fragment is constructed, before any view exists, and
     * are attached only in bindListeners.
     */
    private TextWatcher inputWatcher = new EnableButtonTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new EditorDoneActionListener(this);
    private View.OnClickListener completeClickListener = new ConfirmClickListener(this);

    /**
     * Replaces the host's touch views with the input row and complete button, then refocuses the
     * field. The null checks cover a resume before setupViews has found the field or while the
     * activity is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<View> views = new ArrayList<>();
        views.add(inputLayout);
        views.add(completeButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);


        if (inputField != null && activity != null) {
            inputField.requestFocus();
            activity.focusEditTextDelayed(inputField);
        }
    }

    /**
     * Does nothing unless the fragment is attached and has an activity. Otherwise it hides the
     * home-as-up arrow, shows the back button, finds the views in rootView and prefills from the
     * stored account.
     */
    private void setupViews() {
        if (isAdded() && activity != null) {
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }

            if (activity != null) {
                activity.setBackVisibility(View.VISIBLE);
            }

            titleText = (TextView) rootView.findViewById(R.id.update_title);
            clearButton = (ImageView) rootView.findViewById(R.id.clear_phone_number);
            logoView = (ImageView) rootView.findViewById(R.id.update_logo);
            completeButton = (TextView) rootView.findViewById(R.id.btn_complete);
            inputField = (EditText) rootView.findViewById(R.id.et_phone_number);
            inputLayout = (RelativeLayout) rootView.findViewById(R.id.relative_phone);

            ((VegaIDActivityHome) getActivity()).bindEditAndButton(inputField, clearButton);

            // With no account, the login fragment for the current OTT service is shown instead,
            // NHAC using its own NhacLoginFragment.
            if (VegaSdkManager.getInstance().account != null) {
                // Email and mobile are read without null checks, so the branch that calls isEmpty
                // on them needs non-null strings from the account.
                String mail = VegaSdkManager.getInstance().account.mEmail;
                String phone = VegaSdkManager.getInstance().account.mMobile;

                // find type input
                ContactMode type = VegaSdkManager.getInstance().loginMethod;

                // A login method other than the three handled here leaves the title, icon and hint
                // as the layout defines them and prefills nothing.
                if (type == ContactMode.PHONE) {
                    titleText.setText(getString(R.string.confirm_update_phone_title));
                    logoView.setImageResource(R.drawable.ic_phone_edittext);
                    inputField.setHint(getString(R.string.input_phone_hint));

                    // set account data
                    if (!phone.isEmpty()) {
                        inputField.setText(phone);
                    }
                } else if (type == ContactMode.EMAIL) {
                    titleText.setText(getString(R.string.confirm_update_mail_title));
                    logoView.setImageResource(R.drawable.email_logo);
                    inputField.setHint(R.string.input_email_hint);

                    // set account data
                    if (!mail.isEmpty()) {
                        inputField.setText(mail);
                    }
                } else if (type == ContactMode.EMAIL_OR_PHONE) {
                    // Phone wins when both values are stored, and the icon follows the value
                    // shown. With neither stored, the field stays empty and the mail icon is used.
                    titleText.setText(getString(R.string.update_phone_or_mail_title));
                    logoView.setImageResource(R.drawable.email_logo);
                    inputField.setHint(R.string.input_phone_or_email_hint);

                    // set account data
                    if (!phone.isEmpty()) {
                        inputField.setText(phone);
                        logoView.setImageResource(R.drawable.ic_phone_edittext);
                    } else if (!mail.isEmpty()) {
                        inputField.setText(mail);
                        logoView.setImageResource(R.drawable.email_logo);
                    } else {
                        logoView.setImageResource(R.drawable.email_logo);
                    }
                }

            } else {
                if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                    activity.showFragment(new vn.com.mimenix.clipvn.screen.register.NhacLoginFragment(), null);
                } else {
                    activity.showFragment(new LoginFragment(), null);
                }
            }

            // Focuses the field from touch and opens the keyboard 300 ms after setup; this is
            // posted even when a login fragment was shown instead.
            inputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputField.requestFocusFromTouch();
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(inputField, 0);
                }
            }, 300);
        }
    }

    /**
     * Trims the field into inputValue and checks it against the current login method. Each failure
     * shows a toast, posts a 300 ms refocus with the keyboard and returns false. A login method
     * not handled here accepts any text, even empty.
     */
    final boolean validateInput() {
        inputValue = inputField.getText().toString().trim();
        ContactMode type = VegaSdkManager.getInstance().loginMethod;

        // Phone mode needs non-empty text that CryptoUtil.isValidPhone accepts; the empty check
        // comes first, so empty input gets the phone_empty toast rather than the format one.
        if (type == ContactMode.PHONE) {
            if (inputValue.isEmpty()) {
                activity.showToast(getString(R.string.phone_empty));
                inputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputField.requestFocusFromTouch();
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(inputField, 0);

                    }
                }, 300);
                return false;
            } else if (!CryptoUtil.isValidPhone(inputValue)) {
                activity.showToast(getString(R.string.error_phone_format));
                inputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputField.requestFocusFromTouch();
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(inputField, 0);
                    }
                }, 300);
                return false;
            }
        } else if (type == ContactMode.EMAIL) {
            if (inputValue.isEmpty()) {
                activity.showToast(getString(R.string.email_empty));
                inputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputField.requestFocusFromTouch();
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(inputField, 0);
                    }
                }, 300);
                return false;
            } else if (!CryptoUtil.isValidEmail(inputValue)) {
                activity.showToast(getString(R.string.error_mail_format));
                inputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputField.requestFocusFromTouch();
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(inputField, 0);
                    }
                }, 300);
                return false;
            }
        } else if (type == ContactMode.EMAIL_OR_PHONE) {
            if (inputValue.isEmpty()) {
                activity.showToast(getString(R.string.email_phone_empty));
                inputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only this branch refocuses with requestFocus and SHOW_FORCED; the others
                        // use requestFocusFromTouch with flag 0.
                        inputField.requestFocus();
                        InputMethodManager imm =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputField, InputMethodManager.SHOW_FORCED);

                    }
                }, 300);
                return false;
            } else if (!CryptoUtil.isValidPhone(inputValue) && !CryptoUtil.isValidEmail(inputValue)) {
                activity.showToast(getString(R.string.mail_phone_format_error));
                inputLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputField.requestFocusFromTouch();
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(inputField, 0);
                    }
                }, 300);
                return false;
            }
        }

        return true;
    }

    /**
     * Needs setupViews to have found both views. The text watcher is added after setupViews has
     * prefilled the field, so the prefill's setText does not reach it.
     */
    private void bindListeners() {
        inputField.setOnEditorActionListener(editorActionListener);
        completeButton.setOnClickListener(completeClickListener);
        inputField.addTextChangedListener(inputWatcher);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vegaid_update_email_or_phone_fragment;
    }

    @Override
    protected void loadData() {
        setupViews();
        bindListeners();
    }

    /**
     * This screen gives no name and returns null.
     */
    @Override
    protected String getScreenName() {
        return null;
    }
}
