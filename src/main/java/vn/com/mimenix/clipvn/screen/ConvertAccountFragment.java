/*
 * Builds the account conversion form with username, password and repeat-password fields, and
 * checks its input before conversion. loadData runs bindViews only while the fragment is attached.
 * bindViews finds the views, masks both password fields, registers the touch views with the home
 * activity, wires the clear icons and container clicks, and posts a runnable that opens the
 * username keyboard. The convert button and the repeat field's editor action go to listeners built
 * with this fragment. validateRegisterInput fills username and password, and it reports the first
 * rule that fails with a toast while a posted runnable refocuses that field.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

/**
 * Convert account fragment
 */
public class ConvertAccountFragment extends BaseFragment {
    /**
     * Field layouts
     */
    private RelativeLayout usernameLayout;
    /**
     * Container layouts around each input; bindViews gives each a click listener and lists them as
     * touch views together with the convert button.
     */
    private RelativeLayout passwordLayout;
    private RelativeLayout rePasswordLayout;
    private ScrollView scrollView;
    /**
     * Input
     */
    EditText usernameInput;
    /**
     * Both password fields get the default typeface and dot masking in bindViews.
     */
    EditText passwordInput;
    EditText rePasswordInput;

    /**
     * Convert button
     */
    TextView convertButton;

    /**
     * Clear icons
     */
    private ImageView clearUsernameIcon;
    private ImageView clearPasswordIcon;
    private ImageView clearRePasswordIcon;

    /**
     * Entered values
     */
    String username;
    /**
     * Filled with trimmed values by validateRegisterInput, and null until it runs.
     */
    String password;
    private String rePassword;

    /**
     * Send listener's
     */
    private TextView.OnEditorActionListener editorActionListener = new ConvertEditorActionListener(this);

    /**
     * Convert click listener
     */
    private View.OnClickListener convertClickListener = new RegisterConfirmClickListener(this);

    /**
     * Each listener is built with this fragment and set on its matching container layout in
     * bindViews.
     */
    private View.OnClickListener usernameClickListener = new UsernameFocusClickListener(this);
    private View.OnClickListener passwordClickListener = new FocusInputClickListener(this);
    private View.OnClickListener rePasswordClickListener = new RePasswordFocusClickListener(this);

    /**
     * Bind views
     */
    private void bindViews() {
        // setup actionbar
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }
        // Every lookup uses rootView, which must already hold the layout named by getLayoutResId
        // before bindViews runs.
        passwordInput = (EditText) rootView.findViewById(R.id.et_password);
        usernameInput = (EditText) rootView.findViewById(R.id.et_username);
        rePasswordInput = (EditText) rootView.findViewById(R.id.et_re_password);


        usernameLayout = (RelativeLayout) rootView.findViewById(R.id.relative_username);
        passwordLayout = (RelativeLayout) rootView.findViewById(R.id.relative_password);
        rePasswordLayout = (RelativeLayout) rootView.findViewById(R.id.relative_repassword);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);

        convertButton = (TextView) rootView.findViewById(R.id.btn_convert);

        clearUsernameIcon = (ImageView) rootView.findViewById(R.id.clear_register_username);
        clearPasswordIcon = (ImageView) rootView.findViewById(R.id.clear_register_pass);
        clearRePasswordIcon = (ImageView) rootView.findViewById(R.id.clear_register_repass);

        // The default typeface replaces any face set for password input, and
        // PasswordTransformationMethod shows the text as dots.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        rePasswordInput.setTypeface(Typeface.DEFAULT);
        rePasswordInput.setTransformationMethod(new PasswordTransformationMethod());

        // The host activity must be a VegaIDActivityHome, or these casts throw.
        ArrayList<View> views = new ArrayList<>();
        views.add(usernameLayout);
        views.add(passwordLayout);
        views.add(rePasswordLayout);
        views.add(convertButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);

        // setup views
        activity.bindEditAndButton(usernameInput, clearUsernameIcon);
        activity.bindClickTo(passwordInput, clearPasswordIcon);
        activity.bindClickTo(rePasswordInput, clearRePasswordIcon);

        // click container
        usernameLayout.setOnClickListener(usernameClickListener);
        passwordLayout.setOnClickListener(passwordClickListener);
        rePasswordLayout.setOnClickListener(rePasswordClickListener);
        // active keyboard

        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);

        scrollView.setOnTouchListener(new FocusOnTouchListener(this));

        // Posted, so it runs after bindViews returns, once the views are attached.
        usernameLayout.post(new ShowUsernameKeyboardRunnable(this));

        // click send
        convertButton.setOnClickListener(convertClickListener);

        // Only the repeat-password field gets the editor action listener, so the keyboard action
        // on the last field is the one handled.
        rePasswordInput.setOnEditorActionListener(editorActionListener);

    }

    /**
     * Rules are checked in this order, and the first failure shows a toast and refocuses that
     * field. Inputs are trimmed first, so leading and trailing spaces are ignored.
     */
    final boolean validateRegisterInput() {
        // These fields are reassigned on every call, so after a failure they still hold the latest
        // trimmed text.
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        rePassword = rePasswordInput.getText().toString().trim();
        if (username.isEmpty()) {
            activity.showToast(getString(R.string.username_empty));
            // The refocus runs 300 ms later on the layout's message queue, after this method has
            // returned false.
            usernameLayout.postDelayed(new ConvertUsernameEmptyKeyboardRunnable(this), 300);
            return false;
        } else if (username.split(" ").length > 1) {
            activity.showToast(getString(R.string.username_has_space));
            usernameLayout.postDelayed(new UsernameFocusRunnable(this), 300);
            return false;
        } else if (!(username.length() >= 6 && username.length() <= 35)) {
            usernameLayout.postDelayed(new SoftInputRunnable(this), 300);
            activity.showToast(getString(R.string.username_6_to_16));
            return false;
        } else if (password.isEmpty()) {
            activity.showToast(getString(R.string.pass_empty));
            passwordLayout.post(new ConvertPasswordEmptyKeyboardRunnable(this));
            return false;
        } else if (!(password.length() >= 6 && password.length() <= 35)) {
            passwordLayout.postDelayed(new ConvertPasswordLengthKeyboardRunnable(this), 300);
            activity.showToast(getString(R.string.pass_6_to_16));
            return false;
        } else if (password.split(" ").length > 1) {
            passwordLayout.postDelayed(new ConvertPasswordSpaceKeyboardRunnable(this), 300);
            activity.showToast(getString(R.string.pass_has_space));
            return false;
        } else if (username.equals(password)) {

            activity.showToast(getString(R.string.username_same_pass));
            passwordLayout.post(new ConvertPasswordSameKeyboardRunnable(this));
            return false;
        } else if (rePassword.isEmpty()) {

            activity.showToast(getString(R.string.renew_password_empty));
            rePasswordLayout.postDelayed(new ConvertRePasswordEmptyKeyboardRunnable(this), 300);
            return false;
        } else if (!password.equals(rePassword)) {

            activity.showToast(getString(R.string.password_not_same));
            rePasswordLayout.postDelayed(new ConvertRePasswordMismatchKeyboardRunnable(this), 300);
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.native_convert_account_fragment;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadData() {
        // Stops if the fragment is not attached, because bindViews needs the activity.
        if (!isAdded()) {
            return;
        }

        // bind views
        bindViews();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getScreenName() {
        return null;
    }

}
