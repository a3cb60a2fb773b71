/*
 * Shows the registration screen that asks for an email, a phone number, or either, as chosen by
 * the SDK manager's screenState. loadData reads the register type. initViews then sets the logo,
 * hint and skip-button text for the current mode. setListeners wires the text watcher, keyboard
 * action, buttons and a service request. validateInput reads the trimmed input into phoneText and
 * checks it against the current mode. On failure it shows a toast and posts a delayed refocus.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ServiceConfigRequest;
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
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RegisterPhoneFragment extends BaseFragment {
    private ImageView logoView;
    EditText phoneInput;
    TextView registerPhoneButton;
    private TextView registerNoPhoneButton;
    private RelativeLayout emailOrPhoneLayout;
    ImageView iconView1;
    ImageView iconView2;
    ImageView iconView3;
    private ImageView clearPhoneButton;
    String phoneText;
    /**
     * Copied from the SDK manager in loadData and null until then.
     */
    VegaIdSdkApi.RegisterType registerConfig;
    /**
     * Like the listeners below, built with the fragment as owner and attached in setListeners.
     */
    private TextWatcher phoneTextWatcher = new InputTextWatcher(this);

    private TextView.OnEditorActionListener phoneEditorListener = new RegisterPhoneEditorActionListener(this);
    private View.OnClickListener noPhoneListener = new QuickRegisterClick(this);
    private ObjectCallback registerCallback = new AnotherAppsCallback(this);
    private View.OnClickListener registerPhoneListener = new PaymentSubmitClickListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_register_by_phone;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void loadData() {
        if (!isAdded()) {
            return;
        }
        // Read before the views and listeners are set up, so registerConfig is already filled when
        // any listener runs.
        registerConfig = VegaSdkManager.getInstance().registerType;

        initViews();

        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the activity's touch views are replaced with this screen's input row
        // and register button.
        final ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(emailOrPhoneLayout);
        touchViews.add(registerPhoneButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
    }

    /**
     * Returns a new OpenPaymentClickListener bound to the given username, for the caller to attach
     * to a view.
     */
    final View.OnClickListener createSendListener(String finalUsername) {
        return new OpenPaymentClickListener(this, finalUsername);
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

        iconView1 = (ImageView) rootView.findViewById(R.id.icon1);
        iconView2 = (ImageView) rootView.findViewById(R.id.icon2);
        iconView3 = (ImageView) rootView.findViewById(R.id.icon3);

        clearPhoneButton = (ImageView) rootView.findViewById(R.id.clear_text_phone);
        ((VegaIDActivityHome) getActivity()).bindEditAndButton(phoneInput, clearPhoneButton);

        // Only the three listed modes change the logo, hint and button text. Any other screenState
        // keeps what the layout defines.
        if (VegaSdkManager.getInstance().screenState == VegaIdSdkApi.RegisterMode.EMAIL_REGISTER) {
            logoView.setImageResource(R.drawable.email_logo);
            phoneInput.setHint(R.string.register_by_email_hint);
            registerNoPhoneButton.setText(this.getString(R.string.not_need_email));
        } else if (VegaSdkManager.getInstance().screenState == VegaIdSdkApi.RegisterMode.PHONE_REGISTER) {
            logoView.setImageResource(R.drawable.ic_phone_edittext);
            phoneInput.setHint(R.string.register_by_phone_hint);
            registerNoPhoneButton.setText(this.getString(R.string.not_need_phone));
        } else if (VegaSdkManager.getInstance().screenState == VegaIdSdkApi.RegisterMode.PHONEORMAIL_REGISTER) {
            logoView.setImageResource(R.drawable.email_logo);
            phoneInput.setHint(R.string.register_by_email_or_phone_hint);
            registerNoPhoneButton.setText(this.getString(R.string.not_need_phone_or_email));
        }
    }

    /**
     * Returns true when the input passes the checks for the current mode. For a mode other than
     * the three listed, no check runs and even empty input returns true.
     */
    final boolean validateInput() {
        // The trimmed text is kept in phoneText for use after validation.
        phoneText = phoneInput.getText().toString().trim();
        VegaIdSdkApi.RegisterMode mode = VegaSdkManager.getInstance().screenState;
        if (mode == VegaIdSdkApi.RegisterMode.EMAIL_REGISTER) {
            if (phoneText.isEmpty()) {
                activity.showToast(getString(R.string.email_empty));
                emailOrPhoneLayout.postDelayed(new FocusInputTask(this), 300);
                return false;
            }

            // In each mode, emptiness is checked before format, so an empty field always gets the
            // empty message rather than the format one.
            if (!CryptoUtil.isEmail(phoneText)) {
                activity.showToast(getString(R.string.error_mail_format));
                emailOrPhoneLayout.postDelayed(new FocusSecondaryFieldTask(this), 300);
                return false;
            }
        } else if (mode == VegaIdSdkApi.RegisterMode.PHONE_REGISTER) {
            if (phoneText.isEmpty()) {
                activity.showToast(getString(R.string.phone_empty));
                // Each failure posts its own focus task 300 ms later on the input row.
                // FocusPasswordRunnable here focuses phoneInput.
                emailOrPhoneLayout.postDelayed(new FocusPasswordRunnable(this), 300);
                return false;
            }

            if (!CryptoUtil.isPhone(phoneText)) {
                activity.showToast(getString(R.string.error_phone_format));
                emailOrPhoneLayout.postDelayed(new FocusRunnable(this), 300);
                return false;
            }

        } else if (mode == VegaIdSdkApi.RegisterMode.PHONEORMAIL_REGISTER) {
            if (phoneText.isEmpty()) {
                activity.showToast(getString(R.string.email_phone_empty));
                emailOrPhoneLayout.postDelayed(new EmptyContactFocusRunnable(this), 300);
                return false;
            }
            // Either format is accepted in this mode. The input fails only when both isEmail and
            // isPhone reject it.
            if (!CryptoUtil.isEmail(phoneText) && !CryptoUtil.isPhone(phoneText)) {
                activity.showToast(getString(R.string.mail_phone_format_error));
                emailOrPhoneLayout.postDelayed(new FocusInputRunnable(this), 300);
                return false;
            }
        }
        return true;
    }

    private void setListeners() {
        phoneInput.setOnEditorActionListener(phoneEditorListener);
        phoneInput.addTextChangedListener(phoneTextWatcher);

        registerNoPhoneButton.setOnClickListener(noPhoneListener);
        // The click listeners are set before the service request starts, so the buttons respond
        // while it is pending.
        registerPhoneButton.setOnClickListener(registerPhoneListener);
        // The partner-app icons come from the service list.
        ServiceConfigRequest serviceRequest = new ServiceConfigRequest(activity);
        // The callback is set before requestService, so the response has a receiver.
        serviceRequest.setCallback(registerCallback);
        serviceRequest.requestService();
    }

}
