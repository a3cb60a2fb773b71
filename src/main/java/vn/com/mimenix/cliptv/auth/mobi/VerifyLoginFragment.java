/*
 * Shows the one-time code screen that follows the phone login step. The phone number and an
 * optional message arrive in the arguments, and a hidden input collects up to four digits that are
 * mirrored into four display boxes. When the fourth digit arrives the keyboard hides and continue
 * is clicked; trySubmit checks that all four boxes are filled and sends the code with the phone
 * number through verifyOTP. A handler-driven countdown from 60 seconds keeps resend grey and
 * inactive until zero, pausing in onPause and resuming in onResume, while three icons open other
 * apps' store pages and registerPush and checkPush send the device and member ids to the push
 * endpoints.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.auth.AuthActivity;
import vn.com.mimenix.cliptv.auth.mobi.presenter.OtpPresenter;
import vn.com.mimenix.cliptv.auth.mobi.view.OtpView;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentMethod;
import vn.com.mimenix.cliptv.util.AppUtils;
import com.vn.vega.net.HttpRequest;

/**
 * The fragment is its own focus, key and text listener, so every pin box and the hidden input
 * report to the methods below; it is also the OtpView attached to OtpPresenter.
 */
public class VerifyLoginFragment extends BaseFragment implements OtpView, View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {

    @BindView(R.id.footer)
    LinearLayout footer;
    /**
     * The four display boxes are found by id in bindViews rather than bound by annotation; each
     * holds one character, which onTextChanged writes from pinInput's text.
     */
    EditText pinDigit1;
    EditText pinDigit2;
    EditText pinDigit3;
    EditText pinDigit4;
    /**
     * Hidden field that receives every typed digit; any pin box that gains focus hands focus back
     * to it.
     */
    EditText pinInput;
    @BindView(R.id.btnContinue)
    ImageView btnContinue;
    @BindView(R.id.btnResend)
    TextView btnResend;
    private OtpPresenter presenter;
    private TextView logoView;
    private String message;
    ArrayList<PaymentMethod> paymentMethods;
    private ImageView iconView1;
    private ImageView iconView2;
    private ImageView iconView3;
    Account account;
    /**
     * Set by trySubmit so that a second submission is ignored while one is under way.
     */
    boolean submitting = false;
    /**
     * Set by isOtpFilled to the joined box contents and sent by verifyOtp.
     */
    private String otpCode = "";
    String phoneNumber = "";
    private String spareText1 = "";
    private String spareText2 = "";
    private String spareText3 = "";
    private String spareText4 = "";
    private String spareText5 = "";
    private String fragmentName = VerifyLoginFragment.class.getName();
    /**
     * Each icon opens one app's store page; the listeners are built once and attached in
     * bindClickListeners.
     */
    private View.OnClickListener icon1Listener = new OpenMarketClickListener(this);
    private View.OnClickListener icon2Listener = new OpenNhacVnClickListener(this);
    private View.OnClickListener icon3Listener = new OpenWakaClickListener(this);
    /**
     * Bound to the looper of the thread that creates the fragment; it runs countdownTask, and
     * onPause removes its pending ticks.
     */
    Handler handler = new Handler();
    /**
     * Read and decremented by ResendCountdownRunnable and set back to 60 by
     * OtpVerifyResultListener.
     */
    int secondsLeft = 60; // 60 seconds
    Runnable countdownTask = new ResendCountdownRunnable(this);

    /**
     * Attached to btnResend only when the countdown reaches zero.
     */
    View.OnClickListener resendListener = new VerifyClickListener(this);

    /**
     * Click handler of btnContinue, which onTextChanged also fires once four digits have been
     * typed.
     */
    private View.OnClickListener continueListener = new ResendClickListener(this);

    @Override
    protected int getLayoutId() {
        // Large screens get the tablet layout; each layout needs to hold the ids looked up in
        // bindViews.
        if (ClipApplication.getInstance().isLargeScreen()) {
            return R.layout.fragment_verify_login_tablet;
        } else {
            return R.layout.fragment_verify_login;
        }
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // A detached fragment gets no setup at all, and the presenter stays null.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        presenter = new OtpPresenter();
        presenter.attachView(this);
        // LoginResponseCallback puts both keys; "message" is missing when the server sent an empty
        // message, which gives null here.
        message = getArguments().getString("message");
        phoneNumber = getArguments().getString("phone number");

        footer.setVisibility(View.GONE);
        configureActionBar();

        // An IllegalStateException while installing the back handler is swallowed so the rest of
        // the setup still runs.
        try {
            ((AuthActivity) getActivity()).setBackClickListener(new BackStackClickListener(this));
        } catch (IllegalStateException e) {

        }
        // Order matters: bindViews sets the view fields that the listener binding and
        // showPhoneMessage use.
        bindViews();
        bindListeners();
        bindClickListeners();
        showPhoneMessage();
    }

    private void bindViews() {
        pinDigit1 = rootView.findViewById(R.id.et_no1);
        pinDigit2 = rootView.findViewById(R.id.et_no2);
        pinDigit3 = rootView.findViewById(R.id.et_no3);
        pinDigit4 = rootView.findViewById(R.id.et_no4);
        iconView1 = rootView.findViewById(R.id.icon1);
        iconView2 = rootView.findViewById(R.id.icon2);
        iconView3 = rootView.findViewById(R.id.icon3);
        pinInput = rootView.findViewById(R.id.pin_hidden_edittext);
        logoView = rootView.findViewById(R.id.logo);
        // Continue starts disabled, and the resend label starts at (60s) to match secondsLeft.
        btnContinue.setEnabled(false);
        btnResend.setText(getActivity().getResources().getString(R.string.resend_otp_code) + " (60s)");
        btnResend.setTextColor(getActivity().getResources().getColor(R.color.gray));

        // Focusing the hidden input and opening the keyboard are deferred by 200 ms on a new
        // handler.
        new Handler().postDelayed(new FocusPinRunnable(this), 200);
        refreshAuthViews();
    }

    /**
     * Passes the pin boxes and both buttons to AuthActivity after clearing its image cache; it
     * runs at setup and on every resume.
     */
    private void refreshAuthViews(){
        ArrayList<View> views = new ArrayList<>();
        views.add(pinDigit1);
        views.add(pinDigit2);
        views.add(pinDigit3);
        views.add(pinDigit4);
        views.add(btnResend);
        views.add(btnContinue);
        ((AuthActivity) getActivity()).clearImageCache();
        ((AuthActivity) getActivity()).setViews(views);
    }

    /**
     * Every pin view shares this fragment's focus and key listeners, but only pinInput gets the
     * text watcher.
     */
    private void bindListeners() {
        pinInput.addTextChangedListener(this);
        pinInput.setOnFocusChangeListener(this);
        pinInput.setOnKeyListener(this);
        pinDigit1.setOnFocusChangeListener(this);
        pinDigit2.setOnFocusChangeListener(this);
        pinDigit3.setOnFocusChangeListener(this);
        pinDigit4.setOnFocusChangeListener(this);

        pinDigit1.setOnKeyListener(this);
        pinDigit2.setOnKeyListener(this);
        pinDigit3.setOnKeyListener(this);
        pinDigit4.setOnKeyListener(this);
    }

    private void bindClickListeners() {
        iconView1.setOnClickListener(icon1Listener);
        iconView2.setOnClickListener(icon2Listener);
        iconView3.setOnClickListener(icon3Listener);
        btnContinue.setOnClickListener(continueListener);
    }

    /**
     * Shows the message in pink red in the logo label; a null or empty message, a detached
     * fragment or a missing label leaves the label unchanged.
     */
    final void showError(String msg) {
        if (!isAdded() || logoView == null) {
            return;
        }

        if (msg == null || msg.isEmpty()) {
            return;
        }
        logoView.setTextColor(getResources().getColor(R.color.pink_red));
        logoView.setText(msg);

    }

    /**
     * Builds HTML that shows the sent-code text in grey and the phone number in white, replacing
     * any text that showError left.
     */
    final void showPhoneMessage() {
        logoView.setText(Html.fromHtml("<font color='#999999'>" + getActivity().getResources().getString(R.string.message_sent_otp) + "</font>"
        + " <font color='#FFFFFF'>" + phoneNumber + "</font>"));
    }

    /**
     * Asks the input method manager to show the keyboard for the field; a null field or a missing
     * activity does nothing.
     */
    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Hides the keyboard using the field's window token, with the same null checks as
     * showKeyboard.
     */
    public void hideKeyboard(EditText editText) {
        if (editText == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    /**
     * Mirrors the hidden input into the boxes by its new length: the newest character goes into
     * its box and every later box is cleared, so shortening the text empties the boxes past it.
     * Example: typing 5, 2, 8 fills boxes one to three with 5, 2, 8 and leaves box four empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        if (s.length() == 0) {
            pinDigit1.setText("");
        }
        else if (s.length() == 1) {
            pinDigit1.setText("" + s.charAt(0));
            pinDigit2.setText("");
            pinDigit3.setText("");
            pinDigit4.setText("");
        }
        else if (s.length() == 2) {
            pinDigit2.setText("" + s.charAt(1));
            pinDigit3.setText("");
            pinDigit4.setText("");
        }
        else if (s.length() == 3) {
            pinDigit3.setText("" + s.charAt(2));
            pinDigit4.setText("");
        }
        else if (s.length() == 4) {
            // The fourth digit completes the code, so the keyboard is hidden and continue is
            // clicked without waiting for the user.
            pinDigit4.setText("" + s.charAt(3));
            hideKeyboard(pinDigit4);
            btnContinue.performClick();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        // A watched view that gains focus passes it to the hidden input, so typing goes to
        // pinInput whichever box was tapped.
        if (isFocused) {
            focusEditText(pinInput);
            showKeyboard(pinInput);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events on the hidden input are handled here; other views and other actions
        // return false and get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.pin_hidden_edittext:
                    // Backspace on the hidden input clears the last shown digit
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // The box is cleared before the digit is dropped from pinInput; setText
                        // then fires onTextChanged, which syncs the boxes again. Example: with 528
                        // entered, box three is cleared and the text becomes 52.
                        if (pinInput.getText().length() == 4) {
                            pinDigit4.setText("");
                        } else if (pinInput.getText().length() == 3) {
                            pinDigit3.setText("");
                        } else if (pinInput.getText().length() == 2) {
                            pinDigit2.setText("");
                        } else if (pinInput.getText().length() == 1) {
                            pinDigit1.setText("");
                        }
                        if (pinInput.length() > 0) {
                            pinInput.setText(pinInput.getText().subSequence(0, pinInput.length() - 1));
                            // The cursor is moved to the end so that the next digit is appended.
                            pinInput.setSelection(pinInput.length());
                        }
                        // Returning true consumes the backspace so the system does not delete a
                        // second character.
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Makes the field focusable in both modes before requesting focus, since requestFocus has no
     * effect on a view that can't take focus.
     */
    public static void focusEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * The action bar shows only a back button with the new back icon; this runs at setup and again
     * on resume.
     */
    private void configureActionBar() {
        ((AuthActivity) getActivity()).setLogoVisible(false);
        ((AuthActivity) getActivity()).setBackVisible(true);
        ((AuthActivity) getActivity()).setCloseVisible(false);
        ((AuthActivity) getActivity()).setBackImageResource(R.drawable.icon_back_new);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the countdown is posted again and continues from the current secondsLeft;
        // at zero, the first tick reactivates resend at once.
        if (getActivity() == null) {
            return;
        }
        ((AuthActivity) getActivity()).setTitle(getActivity().getString(R.string.text_title_otp));
        configureActionBar();
        refreshAuthViews();
        handler.post(countdownTask);
    }

    @Override
    public void onPause() {
        // Pending ticks are removed so the countdown neither runs nor touches views while the
        // screen is paused.
        handler.removeCallbacks(countdownTask);
        super.onPause();
    }

    /**
     * Registers the phone value as the push id for this device and the signed-in member; with no
     * stored account it returns without a request.
     */
    final void registerPush(final String phone) {
        if (ClipApplication.account == null) {
            return;
        }
        // Besides the fields that checkPush sends, it sends os ANDROID, push type firebase and
        // type auto.
        HashMap<String, String> params = new HashMap<>();
        String deviceId = AppUtils.getDeviceId(getContext());
        params.put("device_id", deviceId);
        params.put("push_id", phone);
        params.put("os", "ANDROID");
        params.put("push_type", "firebase");
        params.put("member_id", ClipApplication.account.getAccountId());
        params.put("type", "auto");

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setObservable(ClipApplication.getEndPoints().registerPushNotification(params));
        request.setCallback(new RegisterPushCallback(this));
        request.setContext(getContext());
        request.execute();
    }

    /**
     * Asks the server about the push registration for this device, phone and member;
     * CheckPushCallback calls registerPush when the result code is nonzero.
     */
    void checkPush(final String phone) {
        if (ClipApplication.account == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String deviceId = AppUtils.getDeviceId(getContext());
        params.put("device_id", deviceId);
        params.put("push_id", phone);
        params.put("member_id", ClipApplication.account.getAccountId());

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setObservable(ClipApplication.getEndPoints().checkPushNotification(params));
        request.setCallback(new CheckPushCallback(this, phone));
        request.setContext(getContext());
        request.execute();
    }

    /**
     * Sends phoneNumber and otpCode to verifyOTP with loading shown; the result goes to
     * VerifyOtpCallback, and setFragment ties the request to this fragment.
     */
    private void verifyOtp() {
        if (getActivity() == null) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        showLoading();
        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        request.setObservable(apiService.verifyOTP(phoneNumber, otpCode));
        request.setCallback(new VerifyOtpCallback(this));
        request.setFragment(this);
        request.execute();
    }

    /**
     * Joins the four boxes into otpCode even when some are empty, then reports whether all four
     * hold a character. Example: boxes 1, 2, empty, empty give otpCode 12 and false.
     */
    private boolean isOtpFilled() {
        String pin1NumberStr = pinDigit1.getText().toString();
        String pin2NumberStr = pinDigit2.getText().toString();
        String pin3NumberStr = pinDigit3.getText().toString();
        String pin4NumberStr = pinDigit4.getText().toString();
        String pinString = pin1NumberStr + pin2NumberStr + pin3NumberStr + pin4NumberStr;
        otpCode = pinString;
        if (pin1NumberStr.isEmpty() || pin2NumberStr.isEmpty() || pin3NumberStr.isEmpty() || pin4NumberStr.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Opens the store app page for the package named in url_cliptv; when no activity handles
     * market links, it opens the Play Store web page instead.
     */
    final void openMarketApp() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getActivity().getResources().getString(R.string.url_cliptv))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getResources().getString(R.string.url_cliptv))));
        }
    }

    /**
     * Starts HomeActivity with an empty extras bundle and finishes the current activity, which
     * removes it from the task.
     */
    final void goHome() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        Bundle data = new Bundle();
        intent.putExtras(data);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Uses the same store-link fallback as openMarketApp, for the package named in url_nhacvn.
     */
    final void openNhacVnMarket() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getActivity().getResources().getString(R.string.url_nhacvn))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getResources().getString(R.string.url_nhacvn))));
        }
    }

    /**
     * Uses the same store-link fallback as openMarketApp, for the package named in url_waka.
     */
    final void openWakaMarket() {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + getActivity().getResources().getString(R.string.url_waka))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getResources().getString(R.string.url_waka))));
        }
    }

    /**
     * A call while submitting is true returns at once. An incomplete code clears the flag so a
     * later call can retry, while a complete code leaves the flag set as verifyOtp starts.
     */
    final void trySubmit() {
        if (submitting) {
            return;
        }
        submitting = true;
        if (!isOtpFilled()) {
            submitting = false;
            return;
        }
        verifyOtp();
    }
}
