/*
 * Runs the second login screen: it shows the masked number passed in the "mobile" argument, reads
 * the code the user types, and then confirms that code or asks for a new one. Each network path
 * builds a RequestAPI client and fetches a salt signed by buildSaltParams. It then uses flatMap to
 * sign the real request with that salt, so each action sends two requests in order, and the
 * replies go to ConfirmOtpCallback or ResendOtpCallback. The helper listeners and runnables reach
 * into the package-private view fields. validateOtp must run before confirmOtp because it sets the
 * otp field that buildConfirmParams reads.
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

public class OtpFragment extends BaseSdkFragment {

    EditText otpInput;
    ImageView clearOtpButton;
    Button continueButton;
    RelativeLayout otpLayout;
    TextView resendOtpButton;
    TextView messageView;
    /**
     * Set only by validateOtp from the trimmed input; read when the confirm parameters are built
     * after the salt reply.
     */
    private String otp;
    /**
     * Read from the "mobile" argument in setupViews, where SendOtpCallback puts the validated
     * number.
     */
    private String mobile;
    private View.OnClickListener continueClickListener = new ContinueClickListener(this);
    private TextView.OnEditorActionListener editorActionListener = new OtpEditorActionListener(this);
    private View.OnClickListener resendClickListener = new ResendOtpClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the front, it reapplies the OTP screen setup and resets
        // the activity's focus list. The list then holds only this screen's code field, continue
        // button and resend button.
        this.activity.setupOtpScreen();
        ArrayList<View> views = new ArrayList<>();
        views.add(otpLayout);
        views.add(continueButton);
        views.add(resendOtpButton);
        ((SDKHomeActivity) getActivity()).clearFocusViews();
        ((SDKHomeActivity) getActivity()).setFocusViews(views);
    }

    /**
     * Builds the resend parameters: data "mobile|" is sent encoded with flag true, while the sign
     * covers the flag-false encoding and then the salt. For example, with mobile 0900000000 and
     * salt abc, the sign input is E + "|abc|", where E is the flag-false encoding of
     * "0900000000|".
     */
    private HashMap<String, String> buildOtpParams(String salt) {
        HashMap<String, String> map = new HashMap<>();
        String data = (new StringBuilder()).append(mobile).append("|").toString();
        String requestTime = SdkUtils.getRequestTime();
        // The nested builders give encode(data, false) + "|" + salt + "|"; the outer wrapping adds
        // nothing further.
        String signInput = (new StringBuilder()).append((new StringBuilder())
                .append(SdkUtils.encode(getContext(), data, false))
                .append("|").toString())
                .append(salt)
                .append("|")
                .toString();
        map.put("client_key", getString(R.string.client_key));
        map.put("data", SdkUtils.encode(getContext(), data, true));
        map.put("sign", SdkUtils.sign(getContext(), signInput, requestTime));
        map.put("request_time", requestTime);
        return map;
    }

    /**
     * Builds the confirm parameters: data is "mobile|otp|", for example "0900000000|123456|". The
     * sign input is the flag-false encoding of that data followed by "|salt|".
     */
    private HashMap<String, String> buildConfirmParams(String salt) {
        HashMap<String, String> map = new HashMap<>();
        String data = (new StringBuilder())
                .append(mobile)
                .append("|").append(otp)
                .append("|")
                .toString();
        String signInput = (new StringBuilder())
                .append((new StringBuilder())
                        .append(SdkUtils.encode(getContext(), data, false))
                        .append("|").append(salt)
                        .append("|")
                        .toString())
                .toString();
        // One requestTime value goes into both the sign and the request_time field, so the two
        // always match.
        String requestTime = SdkUtils.getRequestTime();
        map.put("client_key", getString(R.string.client_key));
        map.put("data", SdkUtils.encode(getContext(), data, true));
        map.put("sign", SdkUtils.sign(getContext(), signInput, requestTime));
        map.put("request_time", requestTime);
        // The device, partner, app, campaign and platform fields are added after signing, so the
        // sign does not cover them; all except DeviceId come from string resources.
        map.put("DeviceId", SdkUtils.getDeviceId(activity));
        map.put("PartnerId", getString(R.string.partnerid));
        map.put("Refcode", getString(R.string.refcode));
        map.put("AppId", getString(R.string.appid));
        map.put("MerchanrId", getString(R.string.merchantid));
        map.put("Ads_CampaignId", getString(R.string.ads_campaignid));
        map.put("Ads_ChannelId", getString(R.string.ads_channelid));
        map.put("Platform", getString(R.string.platform));
        map.put("IosVersion", getString(R.string.iosversion));
        return map;
    }

    /**
     * Builds a new API client on every call, so nothing is shared between a confirm call and a
     * resend call.
     */
    final void confirmOtp() {
        ApiClientBuilder builder = new ApiClientBuilder();
        builder.setBaseUrl(getString(R.string.sdk_id_api_url));
        builder.setDebug(true);
        final RequestAPI requestAPI = builder.build()
                .create(RequestAPI.class);
        // Fetch a salt first, then sign the confirm request with it.
        rx.Observable observable = requestAPI.getSalt(this.buildSaltParams())
                .flatMap((rx.functions.Func1<VegaObject<String>, rx.Observable<VegaObject<String>>>) data -> requestAPI.confirm(OtpFragment.this.buildConfirmParams(data.getData())));
        // The salt reply's data string becomes the salt, and the confirm parameters are built only
        // when that reply arrives, reading mobile and otp at that moment.
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setObservable(observable);
        // ConfirmOtpCallback hides the loading indicator that ContinueClickListener showed before
        // this call.
        request.setCallback(new ConfirmOtpCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * Uses the same salt-then-request chain as confirmOtp, but ends in getOtp signed by
     * buildOtpParams; ResendOtpClickListener shows loading before calling it.
     */
    final void resendOtp() {
        ApiClientBuilder builder = new ApiClientBuilder();
        builder.setBaseUrl(getString(R.string.sdk_id_api_url));
        builder.setDebug(true);
        final RequestAPI requestAPI = builder.build()
                .create(RequestAPI.class);
        // Fetch a salt first, then sign the OTP request with it.
        rx.Observable observable = requestAPI
                .getSalt(this.buildSaltParams())
                .flatMap((rx.functions.Func1<VegaObject<String>, rx.Observable<VegaObject<String>>>) data -> requestAPI.getOtp(OtpFragment.this.buildOtpParams(data.getData())));
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setObservable(observable);
        request.setCallback(new ResendOtpCallback(this));
        request.bindTo(this);
        request.execute();
    }

    /**
     * No salt exists yet at this step, so the sign covers the raw "mobile|" text and the request
     * time only, not an encoded form.
     */
    private HashMap<String, String> buildSaltParams() {
        HashMap<String, String> map = new HashMap<>();
        String data = (new StringBuilder()).append(mobile).append("|").toString();
        String requestTime = SdkUtils.getRequestTime();
        map.put("client_key", getString(R.string.client_key));
        map.put("data", SdkUtils.encode(getContext(), data, true));
        map.put("sign", SdkUtils.sign(getContext(), data, requestTime));
        map.put("request_time", requestTime);
        return map;
    }

    private void bindViews() {
        // Every field use below depends on these lookups; setupViews calls this first.
        otpInput = rootView.findViewById(R.id.et_otp);
        clearOtpButton = rootView.findViewById(R.id.clear_register_username);
        continueButton = rootView.findViewById(R.id.btn_continue);
        otpLayout = rootView.findViewById(R.id.relative_otp);
        resendOtpButton = rootView.findViewById(R.id.btn_resendotp);
        messageView = rootView.findViewById(R.id.message);
    }

    /**
     * Any non-empty trimmed text passes, since there is no length or digit check. Empty text shows
     * a message, refocuses the field after 300 ms and returns false, so no request is sent.
     */
    final boolean validateOtp() {
        otp = otpInput.getText().toString().trim();
        if (otp.isEmpty()) {
            activity.showMessage(getString(R.string.otp_empty));
            otpLayout.postDelayed(new FocusOtpRunnable(this), 300);
            return false;
        }
        return true;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.login_title_bar);
    }

    @Override
    protected void setupViews() {
        bindViews();
        activity.setupOtpScreen();
        // The arguments must carry "mobile", which SendOtpCallback puts in its bundle; the masked
        // header and all three request builders read this value.
        mobile = getArguments().getString("mobile");
        activity.bindClearButton(otpInput, clearOtpButton);
        // The first focus is delayed, unlike PhoneLoginFragment, which focuses immediately.
        otpLayout.postDelayed(new FocusKeyboardTask(this), 300);
        // The header text is followed by the number with maskPhone applied using 2.
        messageView.setText((new StringBuilder())
                .append(getString(R.string.header_message))
                .append(" ")
                .append(SdkUtils.maskPhone(mobile, 2))
                .toString());
        // The listeners are attached last, after bindViews has filled the fields they act on.
        otpInput.setOnEditorActionListener(editorActionListener);
        continueButton.setOnClickListener(continueClickListener);
        resendOtpButton.setOnClickListener(resendClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_confirm_fragment;
    }
}
