/*
 * Change-password form. loadData finds the views with initViews, then wires them with setupViews.
 * submit runs validateInputs, and only when every check passes it shows a cancelable loading
 * message and asks AppUrlHelper for a timestamp, passing the result to
 * ProfileUpdateResultListener. validateInputs keeps the trimmed entries in the oldPassword,
 * newPassword and rePassword fields. Each failed check shows a toast and posts a runnable 300 ms
 * later to move focus and the keyboard. setupViews and onResume both clear the host
 * VegaIDActivityHome's touch views and register the same four views.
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
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * Change password screen
 */
public class ChangePasswordFragment extends BaseFragment {

    /**
     * Row layouts that hold each field. setupViews makes a click anywhere on a row move focus into
     * that row's text field.
     */
    private RelativeLayout oldPassLayout, newPassLayout, rePassLayout;
    private ScrollView scrollView;
    private TextView updateButton;
    /**
     * Clear icons that bindClickTo ties to their fields in setupViews.
     */
    private ImageView clearOldButton, clearNewButton, clearRePassButton;

    EditText oldPasswordField, newPasswordField, rePasswordField;//change password form text fields
    //new password values
    String oldPassword, newPassword;
    /**
     * Trimmed re-entered password. It is filled only by validateInputs.
     */
    private String rePassword;

    /**
     * Each call makes a new FocusEditTextClickListener for the given field, so each row gets its
     * own listener.
     */
    private View.OnClickListener createFocusClickListener(EditText field) {
        return new FocusEditTextClickListener(this, field);
    }

    private void initViews() {
        // The back button is shown only when the activity reference is set; the findViewById calls
        // below depend on rootView instead.
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }
        oldPassLayout = rootView.findViewById(R.id.relative_old_pass);
        newPassLayout = rootView.findViewById(R.id.relative_new_pass);
        rePassLayout = rootView.findViewById(R.id.relative_re_pass);
        scrollView = rootView.findViewById(R.id.scrollview);
        oldPasswordField = rootView.findViewById(R.id.et_old_password);
        newPasswordField = rootView.findViewById(R.id.et_new_password);
        rePasswordField = rootView.findViewById(R.id.et_re_new_password);
        updateButton = rootView.findViewById(R.id.btn_update_password);
        clearNewButton = rootView.findViewById(R.id.clear_text_new_pass);
        clearOldButton = rootView.findViewById(R.id.clear_text_old_pass);
        clearRePassButton = rootView.findViewById(R.id.clear_text_repass_new);

        //required components to hide keyboard when click outside the form
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // The scroll view must be focusable in touch mode, and take focus before its children, so
        // that it can pull focus away from a text field.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new ChangePasswordScrollTouchListener(this));
    }

    /**
     * Set on the re-password field in setupViews, so the keyboard's action on the last field goes
     * through SubmitOnEditorAction.
     */
    private TextView.OnEditorActionListener editorActionListener = new SubmitOnEditorAction(this);

    /**
     * Runs the checks in a fixed order and stops at the first failure. For example, old "abc" with
     * new "ab cdef" passes the length check at 7 characters but fails the space check. The
     * re-entry checks run only after the new password passes every rule.
     */
    private boolean validateInputs() {
        oldPassword = oldPasswordField.getText().toString().trim();
        newPassword = newPasswordField.getText().toString().trim();
        rePassword = rePasswordField.getText().toString().trim();
        // Delay in milliseconds before each focus runnable runs.
        int focusDelay = 300;
        if (oldPassword.equals("")) {
            //show keyboard and focus on old password
            oldPasswordField.postDelayed(new OldPasswordEmptyKeyboardRunnable(ChangePasswordFragment.this), focusDelay);
            activity.showToast(getString(R.string.old_password_empty));
            return false;
        } else if (newPassword.equals("")) {
            //show keyboard and focus on new password
            newPasswordField.postDelayed(new NewPasswordEmptyKeyboardRunnable(ChangePasswordFragment.this), focusDelay);
            activity.showToast(getString(R.string.new_password_empty));
            return false;
        } else if (newPassword.length() < 6 || newPassword.length() > 50) {
            newPasswordField.postDelayed(new ShowPasswordKeyboardRunnable(ChangePasswordFragment.this), focusDelay);
            activity.showToast(getString(R.string.pass_6_to_16));
            return false;
        } else if (newPassword.split(" ").length > 1) {//count number of words
            newPasswordField.postDelayed(new SearchFocusRunnable(this), focusDelay);
            activity.showToast(getString(R.string.pass_has_space));
            return false;
        } else if (newPassword.equals(oldPassword)) {
            newPasswordField.postDelayed(new FocusKeyboardRunnable(this), focusDelay);
            activity.showToast(getString(R.string.old_same_new_pass));
            return false;
        } else if (rePassword.equals("")) {
            //show keyboard and focus on re password
            rePasswordField.postDelayed(new RePasswordKeyboardRunnable(ChangePasswordFragment.this), focusDelay);
            activity.showToast(getString(R.string.renew_password_empty));
            return false;
        } else if (!rePassword.equals(newPassword)) {
            // On a mismatch the runnable is posted on the new-password field, not the re-entry
            // field.
            newPasswordField.postDelayed(new PasswordMismatchKeyboardRunnable(this), focusDelay);
            activity.showToast(getString(R.string.password_not_same));
            return false;
        }
        return true;
    }

    /**
     * Registers the touch views and sets the click and editor listeners. It also gives each field
     * the default typeface with dot masking, binds the clear icons and opens the keyboard on the
     * old password. It must run after initViews, because it uses the views that initViews assigns.
     */
    private void setupViews() {
        //add views to touch interceptors
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(newPassLayout);
        viewArrayList.add(oldPassLayout);
        viewArrayList.add(rePassLayout);
        viewArrayList.add(updateButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(viewArrayList);
        updateButton.setOnClickListener(submitClickListener);
        rePasswordField.setOnEditorActionListener(editorActionListener);
        //click outside to focus in a edittext
        oldPassLayout.setOnClickListener(createFocusClickListener(oldPasswordField));
        newPassLayout.setOnClickListener(createFocusClickListener(newPasswordField));
        rePassLayout.setOnClickListener(createFocusClickListener(rePasswordField));
        newPasswordField.setTypeface(Typeface.DEFAULT);
        newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        oldPasswordField.setTypeface(Typeface.DEFAULT);
        oldPasswordField.setTransformationMethod(new PasswordTransformationMethod());
        rePasswordField.setTypeface(Typeface.DEFAULT);
        rePasswordField.setTransformationMethod(new PasswordTransformationMethod());
        //clear text when click clear icon
        activity.bindClickTo(newPasswordField, clearNewButton);
        activity.bindClickTo(oldPasswordField, clearOldButton);
        activity.bindClickTo(rePasswordField, clearRePassButton);
        //show keyboard and focus
        oldPasswordField.postDelayed(new OldPasswordKeyboardRunnable(this), 300);
    }

    /**
     * Does nothing when validation fails. The toast and refocus come from validateInputs.
     */
    final void submit() {
        if (validateInputs()) {
            activity.showCancelableMessage(getString(R.string.loading_please), null);
            //submit change password request
            AppUrlHelper.requestTimestamp(activity, new ProfileUpdateResultListener(this));
        }
    }

    private View.OnClickListener submitClickListener = new ChangePasswordClickListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_change_password;
    }

    @Override
    protected void loadData() {
        // A fragment that is not added cannot resolve strings or its activity, so setup is skipped
        // entirely.
        if (!isAdded()) {
            return;
        }
        initViews();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the registration from setupViews, so these four views are the activity's touch
        // views again each time the screen resumes.
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(newPassLayout);
        viewArrayList.add(oldPassLayout);
        viewArrayList.add(rePassLayout);
        viewArrayList.add(updateButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(viewArrayList);
    }

    ObjectCallback requestCallback = new ChangePasswordCallback(this);

    @Override
    protected String getScreenName() {
        return getString(R.string.change_password);
    }
}
