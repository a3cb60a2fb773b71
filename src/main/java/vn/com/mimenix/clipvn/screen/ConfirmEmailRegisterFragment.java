/*
 * Shows the screen where a user confirms an e-mail registration. It reads the address from the
 * fragment arguments, shows it masked, and collects a code typed into one field. loadData sets
 * email first, then binds views, then listeners, and the listeners use those views. Tapping
 * complete, or pressing search, done or enter in the field, opens ResendActivity in
 * confirm-register-mail mode with the address; resend opens the same activity in resend-email
 * mode. The two callback fields either show AuthenCodeFragment on a successful reply or pass the
 * verify reply to ConfirmEmailCallback.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

public class ConfirmEmailRegisterFragment extends BaseFragment {
    TextView resendButton;
    String email;
    EditText otpInput;
    String otpCode;
    TextView completeButton;
    private RelativeLayout otpLayout;
    private TextView titleText;
    private TextView messageText;
    private TextView emailText;
    private TextView backLoginButton;

    private TextView logoView;

    /**
     * Casts the host to VegaIDActivityHome, so this fragment must live in that activity. It clears
     * the host's touch views and registers the code field and complete button, replacing the
     * otpLayout-based list that bindListeners set. It then hides the clear icon and focuses the
     * field.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<View> views = new ArrayList<>();
        views.add(otpInput);
        views.add(completeButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);

        // The clear icon is hidden each time the screen resumes, whatever state bindEditAndButton
        // left it in.
        clearButton.setVisibility(View.GONE);
        otpInput.requestFocus();
    }

    /**
     * A successful result opens AuthenCodeFragment only while this fragment is still attached,
     * passing the address under send_email_val; the loaded object itself is never read.
     */
    ObjectCallback dialogListener = new ObjectCallback() {
        @Override
        public void onDataLoadComplete(Object object) {
            if (isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("send_email_val", email);
                activity.showFragment(new AuthenCodeFragment(), bundle);
            }
        }

        // A successful reply hands its response on as the loaded object; a failed one opens nothing.
        @Override
        public void onResult2(boolean success, ApiError error, ApiResponse response) {
            if (success) {
                onDataLoadComplete(response);
            }
        }

        // Errors are dropped; no message is shown and no screen changes.
        @Override
        public void onError(String error) {
        }
    };

    /**
     * Receives the verify-OTP reply of RegisterConfirmListener.
     */
    ObjectCallback clickListener = new ConfirmEmailCallback(this);

    private ImageView clearButton;


    /**
     * Looks up every view in rootView, so it needs the inflated layout, and it needs email already
     * read because the masked address is set here.
     */
    private void bindViews() {
        backLoginButton = (TextView) rootView.findViewById(R.id.btn_back_login);
        otpLayout = (RelativeLayout) rootView.findViewById(R.id.relative_otp);
        clearButton = (ImageView) rootView.findViewById(R.id.clear_register_username);
        resendButton = (TextView) rootView.findViewById(R.id.btn_resendotp);
        logoView = (TextView) rootView.findViewById(R.id.logo_register);

        // On the ZENID platform the logo text is hidden; other platforms keep it visible.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            logoView.setVisibility(View.GONE);
        }

        titleText = (TextView) rootView.findViewById(R.id.confirm_title);
        messageText = (TextView) rootView.findViewById(R.id.message);
        emailText = (TextView) rootView.findViewById(R.id.tv_email);
        completeButton = (TextView) rootView.findViewById(R.id.btn_complete);
        otpInput = (EditText) rootView.findViewById(R.id.et_otp);

        emailText.setText(MiscUtils.maskEmail(email));
        titleText.setText(getString(R.string.confirm_register_email_title));
        messageText.setText(getString(R.string.confirm_register_email_message));

        otpInput.setOnEditorActionListener(otpEditorListener);

        // Links the code field to its clear icon through the host activity.
        activity.bindEditAndButton(otpInput, clearButton);

        //Touch outside to hide keyboard.
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        // Letting the scroll view take focus before its children means it can hold focus once the
        // field gives it up, so touching empty space hides the keyboard.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                otpInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(otpInput.getWindowToken(), 0);
                // Returns false so the touch is not consumed and the scroll view still scrolls.
                return false;
            }
        });

        // Focusing the field is asked for 300 ms after binding, through the activity's
        // focusEditTextDelayed.
        otpLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.focusEditTextDelayed(otpInput);
            }
        }, 300);
    }

    /**
     * Registers the code layout and complete button as touch views, then attaches the four click
     * listeners; onResume later swaps the layout for the field itself.
     */
    private void bindListeners() {
        ArrayList<View> touchView = new ArrayList<>();
        touchView.add(otpLayout);
        touchView.add(completeButton);
        // Lưu ds view mà sự kiện OnTouch không ảnh hưởng
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        // Sau đó truyền ds mới
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchView);

        completeButton.setOnClickListener(completeClickListener);
        otpLayout.setOnClickListener(otpLayoutClickListener);
        resendButton.setOnClickListener(resendClickListener);
        backLoginButton.setOnClickListener(backClickListener);


    }

    /**
     * Sends the address under the same extra key that loadData reads from its own arguments and
     * asks ResendActivity for its resend-email screen.
     */
    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(activity, ResendActivity.class);
            i.putExtra("send email or phone number", email);
            i.putExtra(VegaIDActivityBase.INTENT_TYPE, VegaIdSdkApi.FRAGMENT_TYPE.RESEND_EMAIL);
            activity.startActivity(i);
            activity.setIntentTranAnimation();
        }
    };

    /**
     * A tap anywhere on the code row focuses the field and asks the activity to bring up its
     * keyboard.
     */
    private View.OnClickListener otpLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            otpInput.requestFocus();
            activity.focusEditTextDelayed(otpInput);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.confirm_email_register_fragment;
    }

    /**
     * The arguments must hold the address under "send email or phone number". email is read before
     * bindViews because bindViews shows it masked, and views are bound before listeners are
     * attached to them.
     */
    @Override
    protected void loadData() {
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }
        Bundle bundle = getArguments();
        email = bundle.getString("send email or phone number");
        bindViews();
        bindListeners();

    }

    @Override
    protected String getScreenName() {
        // The register_notice1 string is reused as this screen's name.
        return getString(R.string.register_notice1);
    }

    /**
     * Leaves through the activity's own back handling, then applies its transition animation.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.onBackPressed();
            activity.setIntentTranAnimation();
        }
    };

    /**
     * Trims the field into otpCode and accepts only lengths 4 to 10. An empty or out-of-range code
     * shows a toast and, 300 ms later, refocuses the field and opens the keyboard. Example: " 123
     * " trims to "123", which has length 3, so the length toast appears and false is returned.
     */
    public boolean validateOtp() {
        otpCode = otpInput.getText().toString().trim();
        if (otpCode.isEmpty()) {
            otpLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    otpInput.requestFocusFromTouch();
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(otpInput, 0);
                }
            }, 300);
            activity.showToast(getString(R.string.code_empty));
            return false;
        } else if (otpCode.length() < 4 || otpCode.length() > 10) {
            otpLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    otpInput.requestFocusFromTouch();
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(otpInput, 0);
                }
            }, 300);
            activity.showToast(getString(R.string.otp_length_4_10));
            return false;
        }

        return true;
    }

    /**
     * Hands the address to ResendActivity under BUNDLE_EMAIL, with the confirm-register-email
     * contact mode and the confirm-register-mail screen type.
     */
    private View.OnClickListener completeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(activity, ResendActivity.class);
            i.putExtra(ConfirmEmailRegisterRequest.PARAM_TYPE, VegaIdSdkApi.ContactMode.CONFIRM_REGISTER_EMAIL);
            i.putExtra(VegaIdSdkApi.BUNDLE_EMAIL, email);
            i.putExtra(VegaIDActivityBase.INTENT_TYPE, VegaIdSdkApi.FRAGMENT_TYPE.CONFIRM_REGISTER_MAIL);
            activity.startActivity(i);
            activity.setIntentTranAnimation();
        }
    };

    /**
     * Search, done, or an enter key-down counts as a tap on complete. True is returned for every
     * action, so the editor's default handling is consumed even for actions it ignores.
     */
    private TextView.OnEditorActionListener otpEditorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                completeButton.performClick();
            }
            return true;
        }
    };
}
