/*
 * Registration screen whose input accepts a phone number, an email, or either one, chosen by
 * VegaSdkManager's screenState. loadData runs only while the fragment is attached: it stores
 * registerType, then initViews finds the views and sets the logo, hint and secondary-button text
 * for the mode, then bindListeners wires the handlers. Most behaviour lives in package-level
 * helper classes that hold this fragment and use its package-private fields. validateInput trims
 * the input into phoneOrEmail and checks it against the mode; on failure it shows a toast and
 * schedules a focus runnable. onResume hands the input layout and the register button to the home
 * activity as its touch views.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.RegisterMode;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.RegisterType;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 *
 * Fragment used for registering with a phone number or an email, depending on the register mode
 *
 */
public class RegisterByPhoneFragment extends BaseFragment {

    /**
     * The fields without private are package-private so the helper listeners and runnables in this
     * package can read them.
     */
    EditText phoneInput;
    TextView registerPhoneButton;
    private TextView registerNoPhoneButton;
    private RelativeLayout emailOrPhoneLayout;
    ImageView firstIcon, secondIcon, thirdIcon;
    private ImageView logoView, clearPhoneButton;
    RegisterType registerMode;

    /**
     * These handlers are created with the fragment and each keeps a reference to it. They are
     * attached only later, in bindListeners.
     */
    private TextWatcher phoneTextWatcher = new UsernameTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new ImeSubmitListener(this);
    private View.OnClickListener noPhoneClickListener = new QuickRegisterOrBackClickListener(this);
    private ObjectCallback responseCallback = new PartnerAppsCallback(this);

    private View.OnClickListener registerClickListener = new RegisterPhoneClickListener(this);

    /**
     * Holds the trimmed input written by validateInput on every call, whether or not the check
     * passes.
     */
    String phoneOrEmail;

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on each resume, and the activity's earlier touch views are cleared
        // before the new ones are set, so resuming more than once does not add the same views
        // again.
        ArrayList<View> listMainViews = new ArrayList<>();
        listMainViews.add(emailOrPhoneLayout);
        listMainViews.add(registerPhoneButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(listMainViews);
    }

    /**
     * Builds a RegisterByPhoneUrlClickListener that carries the given name together with this
     * fragment.
     */
    final View.OnClickListener createClickListener(final String name) {
        return new RegisterByPhoneUrlClickListener(this, name);
    }

    private void initViews() {
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }
        logoView = (ImageView) rootView.findViewById(R.id.logo_edt);
        phoneInput = (EditText) rootView.findViewById(R.id.et_register_phone);
        registerPhoneButton = (TextView) rootView.findViewById(R.id.btn_register_phone);
        registerNoPhoneButton = (TextView) rootView.findViewById(R.id.btn_register_no_phone);
        emailOrPhoneLayout = (RelativeLayout) rootView.findViewById(R.id.show_email_or_phone);
        firstIcon = (ImageView) rootView.findViewById(R.id.icon1);
        secondIcon = (ImageView) rootView.findViewById(R.id.icon2);
        thirdIcon = (ImageView) rootView.findViewById(R.id.icon3);
        clearPhoneButton = rootView.findViewById(R.id.clear_text_phone);
        ((VegaIDActivityHome) getActivity()).bindEditAndButton(phoneInput, clearPhoneButton);

        //Change the hint in phone input field
        RegisterMode registerMode = VegaSdkManager.getInstance().screenState;
        // Each of the three modes gets its own logo, hint and secondary-button text. Any other
        // screenState value leaves the layout's defaults in place.
        if (registerMode == RegisterMode.EMAIL_REGISTER) {
            logoView.setImageResource(R.drawable.email_logo);
            phoneInput.setHint(R.string.register_by_email_hint);
            registerNoPhoneButton.setText(getString(R.string.not_need_email));
        } else if (registerMode == RegisterMode.PHONE_REGISTER) {
            logoView.setImageResource(R.drawable.ic_phone_edittext);
            phoneInput.setHint(R.string.register_by_phone_hint);
            registerNoPhoneButton.setText(getString(R.string.not_need_phone));
        } else if (registerMode == RegisterMode.PHONEORMAIL_REGISTER) {
            logoView.setImageResource(R.drawable.email_logo);
            phoneInput.setHint(R.string.register_by_email_or_phone_hint);
            registerNoPhoneButton.setText(getString(R.string.not_need_phone_or_email));
        }
    }

    /**
     * Returns true only when the input passes the checks for the current screenState. A mode
     * outside the three handled ones returns true without any check. Each failure posts a
     * different focus runnable on emailOrPhoneLayout after 300 ms. For example, in
     * PHONEORMAIL_REGISTER mode the input "abc" fails both the email and phone tests, so the
     * mail_phone_format_error toast is shown and ShowInputFocusRunnable is scheduled.
     */
    final boolean validateInput() {
        phoneOrEmail = phoneInput.getText().toString().trim();
        RegisterMode registerMode = VegaSdkManager.getInstance().screenState;
        if (registerMode == RegisterMode.EMAIL_REGISTER) {
            if (phoneOrEmail.isEmpty()) {
                activity.showToast(getString(R.string.email_empty));
                emailOrPhoneLayout.postDelayed(new FocusOtpEditRunnable(this), 300);
                return false;
            } else if (!CryptoUtil.isEmail(phoneOrEmail)) {
                activity.showToast(getString(R.string.error_mail_format));
                emailOrPhoneLayout.postDelayed(new InvalidEmailFocusRunnable(this), 300);
                return false;
            }
        } else if (registerMode == RegisterMode.PHONE_REGISTER) {
            if (phoneOrEmail.isEmpty()) {
                activity.showToast(getString(R.string.phone_empty));
                emailOrPhoneLayout.postDelayed(new RequestInputFocusRunnable(this), 300);
                return false;
            } else if (!CryptoUtil.isPhoneNumber(phoneOrEmail)) {
                activity.showToast(getString(R.string.error_phone_format));
                emailOrPhoneLayout.postDelayed(new InvalidPhoneFocusRunnable(this), 300);
                return false;
            }
        } else if (registerMode == RegisterMode.PHONEORMAIL_REGISTER) {
            if (phoneOrEmail.isEmpty()) {
                activity.showToast(getString(R.string.email_phone_empty));
                emailOrPhoneLayout.postDelayed(new ListFocusRunnable(this), 300);
                return false;
            } else if (!CryptoUtil.isEmail(phoneOrEmail) && !CryptoUtil.isPhoneNumber(phoneOrEmail)) {
                activity.showToast(getString(R.string.mail_phone_format_error));
                emailOrPhoneLayout.postDelayed(new ShowInputFocusRunnable(this), 300);
                return false;
            }
        }
        return true;
    }

    /**
     * Must run after initViews, because the views it wires are only found there. The text watcher
     * is added, not replaced, so each call attaches it once more.
     */
    private void bindListeners() {
        phoneInput.setOnEditorActionListener(editorActionListener);
        phoneInput.addTextChangedListener(phoneTextWatcher);
        registerNoPhoneButton.setOnClickListener(noPhoneClickListener);
        registerPhoneButton.setOnClickListener(registerClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_register_by_phone_for_game;
    }

    @Override
    protected void loadData() {
        // loadData returns early when the fragment is not attached, so nothing below runs against
        // a missing activity or root view.
        if (!isAdded()) {
            return;
        }
        // The registerMode field takes registerType, whereas initViews and validateInput read
        // screenState into local variables of the same name.
        registerMode = VegaSdkManager.getInstance().registerType;
        initViews();
        bindListeners();
    }
}
