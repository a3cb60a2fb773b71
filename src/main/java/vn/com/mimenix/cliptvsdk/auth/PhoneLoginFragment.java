/*
 * Runs the first login screen: it reads a phone number, checks it, and requests an OTP for it. The
 * request is two chained calls: a salt fetch signed over the plain "phone|" text, then getOtp
 * signed over the encoded number plus that salt. SendOtpCallback then opens OtpFragment with the
 * number as its "mobile" argument. validatePhone stores the trimmed number in phone, which
 * PhoneContinueClickListener passes on and SendOtpCallback reads.
 */
package vn.com.mimenix.cliptvsdk.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vn.vega.base.model.VegaObject;

import java.util.ArrayList;
import java.util.HashMap;

import vn.com.mimenix.cliptvsdk.R;
import vn.com.mimenix.cliptvsdk.ui.BaseSdkFragment;
import vn.com.mimenix.cliptvsdk.activity.SDKHomeActivity;
import vn.com.mimenix.cliptvsdk.api.RequestAPI;
import vn.com.mimenix.cliptvsdk.util.SdkUtils;
import com.vn.vega.net.client.ApiClientBuilder;
import com.vn.vega.net.HttpRequest;

public class PhoneLoginFragment extends BaseSdkFragment {

    EditText phoneInput;
    ImageView clearPhoneButton;
    Button continueButton;
    RelativeLayout phoneLayout;
    /**
     * Set by validatePhone; it holds the last number that passed or failed checking.
     */
    String phone;
    private View.OnClickListener continueClickListener = new PhoneContinueClickListener(this);
    private TextView.OnEditorActionListener editorActionListener = new PhoneEditorActionListener(this);

    private void bindViews() {
        phoneInput = rootView.findViewById(R.id.et_register_phone);
        clearPhoneButton = rootView.findViewById(R.id.clear_text_phone);
        continueButton = rootView.findViewById(R.id.btn_continue);
        phoneLayout = rootView.findViewById(R.id.show_email_or_phone);
    }

    /**
     * Empty input and a bad format each show their own message and post their own runnable to
     * refocus after 300 ms; either case returns false, so no request is sent.
     */
    final boolean validatePhone() {
        phone = phoneInput.getText().toString().trim();
        if (phone.isEmpty()) {
            activity.showMessage(getString(R.string.phone_empty));
            phoneLayout.postDelayed(new FocusPhoneRunnable(this), 300);
            return false;
        } else if (!SdkUtils.isValidPhone(phone)) {
            activity.showMessage(getString(R.string.phone_format_error));
            phoneLayout.postDelayed(new RefocusPhoneRunnable(this), 300);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_login_fragment;
    }

    /**
     * The focus list is reset to only the phone layout and the continue button whenever this
     * screen returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.setupLoginScreen();
        ArrayList<View> views = new ArrayList<>();
        views.add(phoneLayout);
        views.add(continueButton);
        ((SDKHomeActivity) getActivity()).clearFocusViews();
        ((SDKHomeActivity) getActivity()).setFocusViews(views);
    }

    /**
     * The number is passed in and captured by the flatMap lambda, so the salt request and the OTP
     * request use the same value.
     */
    final void sendOtpRequest(String phone) {
        ApiClientBuilder builder = new ApiClientBuilder();
        builder.setBaseUrl(getString(R.string.sdk_id_api_url));
        builder.setDebug(true);
        final RequestAPI requestAPI = builder.build()
                .create(RequestAPI.class);
        // Fetch a salt first, then sign the OTP request with it.
        rx.Observable observable = requestAPI
                .getSalt(this.buildSaltParams(phone))
                .flatMap((rx.functions.Func1<VegaObject<String>, rx.Observable<VegaObject<String>>>) data -> requestAPI.getOtp(PhoneLoginFragment.this.buildOtpParams(phone, data.getData())));
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setObservable(observable);
        // SendOtpCallback hides the loading indicator that PhoneContinueClickListener showed
        // before this call.
        request.setCallback(new SendOtpCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * No salt exists yet at this step, so the sign covers the raw "phone|" text and the request
     * time only.
     */
    private HashMap<String, String> buildSaltParams(String phone) {
        HashMap<String, String> map = new HashMap<>();
        String data = (new StringBuilder()).append(phone).append("|").toString();
        String requestTime = SdkUtils.getRequestTime();
        map.put("client_key", getString(R.string.client_key));
        map.put("data", SdkUtils.encode(getContext(), data, true));
        map.put("sign", SdkUtils.sign(getContext(), data, requestTime));
        map.put("request_time", requestTime);
        return map;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.login_title_bar);
    }

    @Override
    protected void setupViews() {
        bindViews();
        activity.setupLoginScreen();
        activity.bindClearButton(phoneInput, clearPhoneButton);
        // Focuses immediately, whereas OtpFragment delays its first focus by 300 ms.
        activity.focusWithKeyboard(phoneInput);
        continueButton.setOnClickListener(continueClickListener);
        phoneInput.setOnEditorActionListener(editorActionListener);
    }

    /**
     * Matches OtpFragment.buildOtpParams except that the number is passed in. For example, phone
     * 0900000000 and salt abc give a sign input of E + "|abc|", where E is the flag-false encoding
     * of "0900000000|".
     */
    private HashMap<String, String> buildOtpParams(String phone, String salt) {
        HashMap<String, String> map = new HashMap<>();
        String data = (new StringBuilder()).append(phone).append("|").toString();
        String requestTime = SdkUtils.getRequestTime();
        String signInput = (new StringBuilder())
                .append((new StringBuilder()).append(SdkUtils.encode(getContext(), data, false)).append("|").toString())
                .append(salt)
                .append("|")
                .toString();
        map.put("client_key", getString(R.string.client_key));
        map.put("data", SdkUtils.encode(getContext(), data, true));
        map.put("sign", SdkUtils.sign(getContext(), signInput, requestTime));
        map.put("request_time", requestTime);
        return map;
    }
}
