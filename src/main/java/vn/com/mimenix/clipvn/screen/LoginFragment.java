/*
 * Shows the login screen and starts a login. loadData finds the views, attaches the click and
 * keyboard listeners, shows fast play only when the activity's wallet is enabled, and sets up the
 * Facebook button. attemptLogin reads both trimmed fields and rejects an empty username or
 * password with a toast and a delayed refocus. Otherwise it shows a loading message, saves the
 * username, and asks for a server timestamp that ReportShareListener receives. onStart and
 * onResume log out of LoginManager each time. onResume also rebuilds the Facebook button and the
 * activity's touch views.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Arrays;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.AccountRequest;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;

public class LoginFragment extends BaseFragment implements AccountRequest {
    EditText emailField;
    EditText passwordField;
    TextView loginButton;
    TextView registerButton;
    TextView forgotPasswordButton;
    TextView googlePlusButton;
    LoginButton facebookButton;
    private ImageView clearUserButton;
    private ImageView clearPassButton;
    private TextView fastPlayButton;

    /**
     * Filled by attemptLogin from the trimmed fields. It stays null, or keeps its last value, if
     * the field is null or reading it throws.
     */
    String username;
    String password;
    private RelativeLayout usernameLayout;
    private RelativeLayout passwordLayout;
    private TextView loginButtonText;

    /**
     * All these listeners are created with the fragment and attached to views in loadData.
     */
    private View.OnClickListener fastPlayListener = new SendCodeClick(this);
    private TextView.OnEditorActionListener passwordEditorListener = new EditorDoneListener(this);
    private View.OnClickListener forgotPasswordListener = new ServiceOpenClickListener(this);
    private View.OnClickListener googlePlusListener = new GoogleLoginClickListener(this);
    private View.OnClickListener registerListener = new BackOrRegisterClickListener(this);
    private View.OnClickListener loginListener = new LoginButtonClickListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before calling super when detached, since the Facebook callbackManager is
        // reached through getActivity.
        if (!isAdded())
            return;

        super.onActivityResult(requestCode, resultCode, data);
        //For FB
        ((VegaIDActivityHome) getActivity()).callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            // The back control is shown only when the SDK reports gameSdkReady, and hidden
            // otherwise.
            if (VegaSdkManager.getInstance().gameSdkReady) {
                if (activity != null) {
                    activity.setBackVisibility(View.VISIBLE);
                }
            } else {
                if (activity != null) {
                    activity.setBackVisibility(View.GONE);
                }
            }
        }

        // Any Facebook session is logged out before the button is registered again, so each visit
        // starts signed out.
        LoginManager.getInstance().logOut();
        initFacebookButton();
        // These views are null until bindViews runs, so the touch views are reset only once they
        // exist.
        if (usernameLayout != null && passwordLayout != null && loginButton != null) {
            final ArrayList<View> touchViews = new ArrayList<>();
            touchViews.add(usernameLayout);
            touchViews.add(passwordLayout);
            touchViews.add(loginButton);
            ((VegaIDActivityHome) getActivity()).clearTouchViews();
            ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);
        }
        // The username clear button is hidden on each resume.
        if (clearUserButton != null) {
            clearUserButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LoginManager.getInstance().logOut();
    }

    /**
     * Each call makes a new listener bound to one field. It is used for the username and password
     * rows.
     */
    private View.OnClickListener createFocusListener(final EditText view) {
        return new LoginFieldFocusClickListener(this, view);
    }

    final void attemptLogin() {
        // Reading the fields is wrapped so an exception is reported to analytics as
        // CONNECTION_ERROR instead of ending the method.
        try {
            if (emailField != null) {
                username = emailField.getText().toString().trim();
            }
            if (passwordField != null) {
                password = passwordField.getText().toString().trim();
            }
        } catch (Exception e) {
            AnalyticsHelper.trackEvent("LOGIN", "CONNECTION_ERROR", e.toString());
        }

        // Only an empty string is rejected; null values skip both checks and go on to login. The
        // username is checked first, so when both are empty only the username toast shows.
        if (username != null && username.isEmpty()) {
            activity.showToast(getString(R.string.username_empty));
            emailField.requestFocus();
            // Focus is requested now and again after 300 ms through FocusLoginRunnable.
            emailField.postDelayed(new FocusLoginRunnable(this), 300);
        } else if (password != null && password.isEmpty()) {
            activity.showToast(getString(R.string.login_error_pass));
            passwordField.requestFocus();
            passwordField.postDelayed(new ShowPasswordKeyboardRunnable(this), 300);
        } else {
            activity.showCancelableMessage(getString(R.string.loading_please), null);

            //Save username:
            PrefsStore.saveUsername(activity, username);
            // Clears the activity's running flag, which bindViews reads to decide whether the
            // password gets focus. A failing cast is ignored.
            try {
                ((VegaIDActivityHome) getActivity()).running = false;
            } catch (Exception e) {

            }

            // Asks for a timestamp. The login continues in ReportShareListener once the timestamp
            // arrives.
            loadAccount();

            AnalyticsHelper.trackEvent("LOGIN", "START", "");
        }

    }


    @Override
    protected int getLayoutResId() {
        // ZENID uses its own layout. Both layouts must contain every id that bindViews looks up.
        if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            return R.layout.zenid_login_fragment;
        } else {
            return R.layout.layout_fragment_login;
        }
    }

    @Override
    protected void loadData() {
        // loadData stops when the fragment is detached or has no activity, since bindViews casts
        // getActivity.
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // bindViews must run first, because the listener and visibility calls below use the views
        // it finds.
        bindViews();

        fastPlayButton.setOnClickListener(fastPlayListener);
        loginButton.setOnClickListener(loginListener);
        registerButton.setOnClickListener(registerListener);
        forgotPasswordButton.setOnClickListener(forgotPasswordListener);
        googlePlusButton.setOnClickListener(googlePlusListener);

        // The activity pairs each field with its clear button.
        activity.bindEditAndButton(emailField, clearUserButton);
        activity.bindClickTo(passwordField, clearPassButton);

        passwordField.setOnEditorActionListener(passwordEditorListener);

        if (((VegaIDActivityHome) getActivity()).isWalletEnabled()) {
            fastPlayButton.setVisibility(View.VISIBLE);
        } else {
            fastPlayButton.setVisibility(View.GONE);
        }

        usernameLayout.setOnClickListener(createFocusListener(emailField));
        passwordLayout.setOnClickListener(createFocusListener(passwordField));

        initFacebookButton();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.login);
    }

    public void initFacebookButton(){
        // The button is looked up again on each call, and a new FacebookSignInCallback is
        // registered with the activity's callbackManager. setFragment sends the login result to
        // this fragment's onActivityResult.
        facebookButton = (LoginButton) rootView.findViewById(R.id.btn_loginFacebook);
        facebookButton.setFragment(this);
        // Only the email read permission is requested.
        facebookButton.setReadPermissions(Arrays.asList("email"));
        facebookButton.registerCallback(((VegaIDActivityHome) getActivity()).callbackManager, new FacebookSignInCallback(this));

    }

    public void loadAccount() {
        AppUrlHelper.requestTimestamp(activity, new ReportShareListener(this));
    }

    public void bindViews(){
        loginButtonText = (TextView) rootView.findViewById(R.id.tv_LoginButton);

        usernameLayout = (RelativeLayout) rootView.findViewById(R.id.relative_username);
        passwordLayout = (RelativeLayout) rootView.findViewById(R.id.relative_password);

        fastPlayButton = (TextView) rootView.findViewById(R.id.btn_fast_play);
        clearPassButton = (ImageView) rootView.findViewById(R.id.clear_text_pass);
        clearUserButton = (ImageView) rootView.findViewById(R.id.clear_text_user);
        emailField = (EditText) rootView.findViewById(R.id.et_username);
        passwordField = (EditText) rootView.findViewById(R.id.et_password);
        loginButton = (TextView) rootView.findViewById(R.id.btn_login);
        registerButton = (TextView) rootView.findViewById(R.id.btn_register);
        forgotPasswordButton = (TextView) rootView.findViewById(R.id.btn_forgot_password);
        googlePlusButton = (TextView) rootView.findViewById(R.id.tv_loginGooglePlus);
        // The typeface and the password transformation are set in code, so the field is masked
        // whatever the layout says.
        passwordField.setTypeface(Typeface.DEFAULT);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());

        // In test mode the forgot-password button is hidden, and further down the Vietnamese
        // username hint is used.
        if (VegaSdkManager.getInstance().isTestMode) {
            forgotPasswordButton.setVisibility(View.GONE);
        } else {
            forgotPasswordButton.setVisibility(View.VISIBLE);
        }

        final ArrayList<View> touchViews = new ArrayList<>();
        touchViews.add(usernameLayout);
        touchViews.add(passwordLayout);
        touchViews.add(loginButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(touchViews);

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        // The scroll view can take focus ahead of its children, and its touches go to
        // FocusTouchListener.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new FocusTouchListener(this));

        // A saved username is filled in and focus moves to the password. getSavedUsername must not
        // return null here, or equals throws.
        if (!PrefsStore.getSavedUsername(activity).equals("")) {
            emailField.setText(PrefsStore.getSavedUsername(activity));
            passwordField.requestFocus();
        }

        // The activity sets running, and attemptLogin clears it before loading. While it is set,
        // the password field gets focus.
        if (((VegaIDActivityHome) getActivity()).running) {
            passwordField.requestFocus();
        }

        if (VegaSdkManager.getInstance().isTestMode) {
            emailField.setHint(getString(R.string.hint_username_vi));
        } else {
            emailField.setHint(getString(R.string.hint_username_foreign));
        }

    }


}
