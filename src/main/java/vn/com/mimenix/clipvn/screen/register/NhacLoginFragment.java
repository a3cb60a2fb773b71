/*
 * Drives a login screen hosted by VegaIDActivityHome, which every cast here assumes is the host
 * activity. loadData calls bindViews to look up the views, prefill a saved username and register
 * touch views with the host, then attaches listeners and the Facebook button. onStart and onResume
 * sign out of Facebook, and onResume also sets back-button visibility from the SDK readiness flag
 * and re-registers the touch views. attemptLogin validates the trimmed inputs, saves the username,
 * clears the host's running flag and calls startLoginRequest, which begins with a timestamp
 * request. Facebook results reach the button callback because onActivityResult forwards them to
 * the host's callbackManager.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Arrays;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.account.AccountRequest;

/**
 * The widget and credential fields are package-private, so same-package helper classes can reach
 * them, unlike the layout fields above.
 */
public class NhacLoginFragment extends BaseFragment implements AccountRequest {
    private FrameLayout loginContainer;
    private RelativeLayout usernameLayout;
    private RelativeLayout passwordLayout;

    private ImageView clearPassIcon;
    private ImageView clearUserIcon;

    private LinearLayout googlePlusLayout;
    EditText usernameInput;
    EditText passwordInput;
    TextView loginButton;
    TextView registerButton;
    TextView forgotPasswordButton;
    LoginButton facebookLoginButton;
    /**
     * Set only by attemptLogin to the trimmed input text, and null until the first attempt reads
     * the inputs.
     */
    String username;
    String password;

    /**
     * Each listener below is built once, at field initialization, and receives this fragment so it
     * can call back into it.
     */
    private View.OnClickListener loginClickListener = new LoadingClickListener(this);

    private View.OnClickListener clearClickListener = new RegisterClickListener(this);

    private TextView.OnEditorActionListener passwordEditorActionListener = new EditorActionListener(this);

    /**
     * Returns a new listener for each call, bound to the given input; loadData uses it for the
     * username row and for the password row.
     */
    private View.OnClickListener clearTextListener(final EditText editText) {
        return new FocusClickListener(this, editText);
    }

    private View.OnClickListener forgotPasswordClickListener = new ServiceClickListener(this);
    private View.OnClickListener googleLoginClickListener = new GoogleLoginClickListener(this);
    private View.OnClickListener registerClickListener = new NavigateClickListener(this);
    private View.OnClickListener loginButtonClickListener = new ActionClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while the fragment still has its activity and context, and
        // the host callbackManager then hands Facebook login results to the callback registered in
        // setupFacebookLogin.
        if (activity != null && context != null) {
            super.onActivityResult(requestCode, resultCode, data);
            ((VegaIDActivityHome) getActivity()).callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null && context != null) {
            // The back button is visible only when the SDK reports ready and is hidden otherwise.
            if (VegaSdkManager.getInstance().gameSdkReady) {
                if (activity != null) {
                    activity.setBackVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null) {
                    activity.setBackVisibility(View.GONE);
                }
            }
            // Clears any Facebook session on each resume, as onStart also does, so the Facebook
            // button starts from a signed-out state.
            LoginManager.getInstance().logOut();

            // Looks the button up again and registers a new callback against the host's
            // callbackManager.
            setupFacebookLogin();

            // The views are null until bindViews has run, so this check stops an early resume from
            // failing; the host gets the same three touch views that bindViews registers.
            if (usernameLayout != null && passwordLayout != null && loginButton != null) {
                ArrayList<View> data = new ArrayList<>();
                data.add(usernameLayout);
                data.add(passwordLayout);
                data.add(loginButton);
                ((VegaIDActivityHome) getActivity()).clearTouchViews();
                ((VegaIDActivityHome) getActivity()).setTouchViews(data);
            }
            if (clearUserIcon != null) {
                clearUserIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginManager.getInstance().logOut();
    }

    /**
     * Inputs are trimmed, so a value of only spaces counts as empty. Username is checked first, so
     * with both fields empty only the username toast appears.
     */
    final void attemptLogin() {
        if (activity != null && context != null) {
            try {
                username = usernameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
            } catch (Exception ex) {
                AnalyticsHelper.trackEvent("LOGIN", "CONNECTION_ERROR", ex.toString());
            }
            if (username.isEmpty()) {
                showToast(getString(R.string.username_empty));
                usernameInput.requestFocus();
                // After the immediate focus request, a runnable bound to this fragment is posted
                // to run 300 ms later.
                usernameInput.postDelayed(new UsernameFocusRunnable(this), 300);
                return;
            }
            if (password.isEmpty()) {
                showToast(getString(R.string.login_error_pass));
                passwordInput.requestFocus();
                passwordInput.postDelayed(new PasswordFocusRunnable(this), 300);
                return;
            }
            // The message is shown before the request starts, and the username is saved so
            // bindViews can prefill it the next time the screen opens.
            activity.showCancelableMessage(getString(R.string.loading_please), null);
            PrefsStore.saveUsername(activity, this.username);
            ((VegaIDActivityHome) getActivity()).running = false;
            startLoginRequest();
            AnalyticsHelper.trackEvent("LOGIN", "START", "");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_nhac_layout_v2;
    }

    /**
     * A detached fragment closes the host. A NullPointerException thrown inside bindViews also
     * closes it, so the wiring below runs only when bindViews completes.
     */
    @Override
    protected void loadData() {
        if (!isAdded()) {
            activity.finish();
            return;
        }
        if (activity == null) return;

        try {
            bindViews();
        } catch (NullPointerException e) {
            activity.finish();
            return;
        }

        loginButton.setOnClickListener(loginButtonClickListener);
        registerButton.setOnClickListener(registerClickListener);
        forgotPasswordButton.setOnClickListener(forgotPasswordClickListener);
        googlePlusLayout.setOnClickListener(googleLoginClickListener);

        activity.bindEditAndButton(usernameInput, clearUserIcon);
        activity.bindClickTo(passwordInput, clearPassIcon);


        passwordInput.setOnEditorActionListener(passwordEditorActionListener);
        usernameLayout.setOnClickListener(clearTextListener(usernameInput));
        passwordLayout.setOnClickListener(clearTextListener(passwordInput));
        loginContainer.setOnClickListener(loginClickListener);
        setupFacebookLogin();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.login);
    }

    /**
     * setFragment makes the button start the login from this fragment, so its result arrives in
     * this fragment's onActivityResult. The login asks for the public_profile, email and
     * user_friends read permissions.
     */
    public void setupFacebookLogin() {
        facebookLoginButton = rootView.findViewById(R.id.btn_loginFacebook);
        facebookLoginButton.setFragment(this);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_friends"));
        facebookLoginButton.registerCallback(((VegaIDActivityHome) getActivity()).callbackManager, new FacebookLoginCallback(this));
    }

    public void startLoginRequest() {
        // The login begins with a timestamp request, and the listener receives this fragment so it
        // can carry on from there.
        AppUrlHelper.requestTimestamp(activity, new RegisterNhacListener(this));
    }

    public void bindViews() {
        // Turns off the action bar's up arrow while this screen is shown.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        loginContainer = rootView.findViewById(R.id.tv_LoginButton);
        usernameLayout = rootView.findViewById(R.id.relative_username);
        passwordLayout = rootView.findViewById(R.id.relative_password);
        clearPassIcon = rootView.findViewById(R.id.clear_text_pass);
        clearUserIcon = rootView.findViewById(R.id.clear_text_user);
        usernameInput = rootView.findViewById(R.id.et_username);
        passwordInput = rootView.findViewById(R.id.et_password);
        loginButton = rootView.findViewById(R.id.btn_login);
        registerButton = rootView.findViewById(R.id.btn_register);
        forgotPasswordButton = rootView.findViewById(R.id.btn_forgot_password);
        googlePlusLayout = rootView.findViewById(R.id.tv_loginGooglePlus);

        // Default font on the password field while keeping its input masked
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());


        ArrayList<View> data = new ArrayList<>();
        data.add(usernameLayout);
        data.add(passwordLayout);
        data.add(loginButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(data);

        // For example, after a login attempt saves "abc", reopening the screen shows "abc" in the
        // username field and moves focus to the password field.
        if (!PrefsStore.getSavedUsername(activity).equals("")) {
            usernameInput.setText(PrefsStore.getSavedUsername(activity));
            passwordInput.requestFocus();
        }
        // The host's running flag also moves focus to the password field, and attemptLogin sets it
        // to false.
        if (((VegaIDActivityHome) getActivity()).running) {
            passwordInput.requestFocus();
        }

    }
}
