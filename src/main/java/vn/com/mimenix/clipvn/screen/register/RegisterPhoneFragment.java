/*
 * Screen where the user enters a phone number, an email or either, depending on the SDK manager's
 * screenState, to begin registering. loadData reads registerType, binds views, then starts the
 * service-config request whose IconLoadCallback fills the three app icons, and attaches listeners.
 * Submitting runs validateInput, which stores the trimmed text in inputValue for
 * RegisterResultListener; on failure it shows a toast and posts a focus task. The helper classes
 * hold this fragment and read its package-private fields directly.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.ServiceConfigRequest;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class RegisterPhoneFragment extends BaseFragment {
    /**
     * Copied from the SDK manager in loadData; BackOrRegisterClickListener reads it to choose
     * between opening a register form and going back.
     */
    VegaIdSdkApi.RegisterType registerType;

    EditText phoneInput;
    TextView btnRegisterPhone;
    private TextView btnRegisterNoPhone;
    private RelativeLayout showEmailOrPhone;
    ImageView firstAppIcon;
    ImageView secondAppIcon;
    ImageView thirdAppIcon;
    private ImageView clearTextPhone;
    /**
     * Trimmed text from the last validateInput call; RegisterResultListener sends it, so
     * validation must run before the timestamp request.
     */
    String inputValue;

    /**
     * Listener objects are built when the fragment is constructed, but are attached to views only
     * in setupListeners.
     */
    private TextView.OnEditorActionListener phoneEditorActionListener
        = new PhoneEditorActionListener(this);

    private View.OnClickListener backOrRegisterClickListener
        = new BackOrRegisterClickListener(this);

    private ObjectCallback iconLoadCallback
        = new IconLoadCallback(this);

    private View.OnClickListener registerSubmitClickListener
        = new RegisterSubmitClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the activity's touch-view list with this screen's container and
        // submit button.
        ArrayList<View> list = new ArrayList<>();
        list.add(showEmailOrPhone);
        list.add(btnRegisterPhone);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(list);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a null activity the back button's visibility is left unchanged.
        if (activity != null)
            activity.setBackVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return  R.layout.register_phone_nhac_layout_v2;
    }

    @Override
    protected void loadData() {
        registerType = VegaSdkManager.getInstance().registerType;
        // setupListeners uses phoneInput and both buttons, so initViews must run first.
        initViews();
        setupListeners();
    }


    /**
     * Each call returns a new listener bound to its own URL.
     */
    final View.OnClickListener createUrlClickListener(final String url) {
        return new OpenUrlClickListener(this, url);
    }

    private void initViews() {
        phoneInput = rootView.findViewById(R.id.et_register_phone);
        btnRegisterPhone = rootView.findViewById(R.id.btn_register_phone);
        btnRegisterNoPhone = rootView.findViewById(R.id.btn_register_no_phone);
        showEmailOrPhone = rootView.findViewById(R.id.show_email_or_phone);
        firstAppIcon = rootView.findViewById(R.id.icon1);
        secondAppIcon = rootView.findViewById(R.id.icon2);
        thirdAppIcon = rootView.findViewById(R.id.icon3);
        clearTextPhone = rootView.findViewById(R.id.clear_text_phone);
        ((VegaIDActivityHome) getActivity()).bindEditAndButton(phoneInput, clearTextPhone);
        VegaIdSdkApi.RegisterMode screenState = VegaSdkManager.getInstance().screenState;
        // Only the hint and button text change per mode; any other screenState keeps the layout's
        // own texts.
        if (screenState == VegaIdSdkApi.RegisterMode.EMAIL_REGISTER) {
            phoneInput.setHint(R.string.register_by_email_hint);
            btnRegisterNoPhone.setText(getString(R.string.not_need_email));
        } else if( screenState == VegaIdSdkApi.RegisterMode.PHONE_REGISTER) {
            phoneInput.setHint(R.string.register_by_phone_hint);
            btnRegisterNoPhone.setText(getString(R.string.not_need_phone));
        } else if( screenState == VegaIdSdkApi.RegisterMode.PHONEORMAIL_REGISTER) {
            phoneInput.setHint(R.string.register_by_email_or_phone_hint);
            btnRegisterNoPhone.setText(getString(R.string.not_need_phone_or_email));
        }
    }

    /**
     * Returns true when the input fits the current mode, checking emptiness before format. Each
     * failure shows a toast and posts its focus task on showEmailOrPhone after 300 ms. A
     * screenState outside the three modes lets any input pass, even an empty one.
     */
    final boolean validateInput() {
        // Trimming first means a value of only spaces counts as empty, and surrounding spaces
        // never reach the checks or the request.
        inputValue = phoneInput.getText().toString().trim();
        VegaIdSdkApi.RegisterMode screenState = VegaSdkManager.getInstance().screenState;
        if (screenState == VegaIdSdkApi.RegisterMode.EMAIL_REGISTER) {
            if (inputValue.isEmpty()) {
                activity.showToast(getString(R.string.email_empty));
                showEmailOrPhone.postDelayed(new EmailEmptyFocusTask(this), 300);
                return false;
            }
            if (!CryptoUtil.isValidEmail(inputValue)) {
                activity.showToast(getString(R.string.error_mail_format));
                showEmailOrPhone.postDelayed(new EmailFormatFocusTask(this), 300);
                return false;
            }
        } else if( screenState == VegaIdSdkApi.RegisterMode.PHONE_REGISTER) {
            if (inputValue.isEmpty()) {
                activity.showToast(getString(R.string.phone_empty));
                showEmailOrPhone.postDelayed(new PhoneEmptyFocusTask(this), 300);
                return false;
            }
            if (!CryptoUtil.isValidPhone(inputValue)) {
                activity.showToast(getString(R.string.error_phone_format));
                showEmailOrPhone.postDelayed(new PhoneFormatFocusTask(this), 300);
                return false;
            }
        } else if( screenState == VegaIdSdkApi.RegisterMode.PHONEORMAIL_REGISTER) {
            if (inputValue.isEmpty()) {
                activity.showToast(getString(R.string.email_phone_empty));
                showEmailOrPhone.postDelayed(new PhoneOrEmailEmptyFocusTask(this), 300);
                return false;
            }
            // Fails only when the value is neither a valid email nor a valid phone; passing either
            // check is enough.
            if (!CryptoUtil.isValidEmail(inputValue) && !CryptoUtil.isValidPhone(inputValue)) {
                activity.showToast(getString(R.string.mail_phone_format_error));
                showEmailOrPhone.postDelayed(new PhoneOrEmailFormatFocusTask(this), 300);
                return false;
            }
        }
        return true;
    }

    private void setupListeners() {
        // IconLoadCallback dismisses this loading message when the icon request ends, on success
        // or error.
        activity.showCancelableMessage(getString(R.string.loading_please), null);
        ServiceConfigRequest serviceConfigRequest = new ServiceConfigRequest(activity);
        serviceConfigRequest.setCallback(iconLoadCallback);
        serviceConfigRequest.requestService();
        phoneInput.setOnEditorActionListener(phoneEditorActionListener);
        btnRegisterNoPhone.setOnClickListener(backOrRegisterClickListener);
        btnRegisterPhone.setOnClickListener(registerSubmitClickListener);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.register_nhac);
    }
}
