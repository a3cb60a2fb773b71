/*
 * Runs the screen where the user types the account name or email for password recovery. loadData
 * binds the views and then wires the continue button, the editor's enter action, the clear icon
 * and a tap on the username row. Both loadData and onResume clear VegaIDActivityHome's touch views
 * and register the username row and the continue button in their place. A
 * ForgotPasswordRequestCallback is held in the callback field.
 */
package vn.com.mimenix.clipvn.screen;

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
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Created with the fragment, before any views exist; setupListeners attaches it to emailField.
     */
    private TextView.OnEditorActionListener editorListener = new SubmitOnEnterListener(this);
    EditText emailField;
    TextView continueButton;
    String emailText;
    private ImageView clearEmailIcon;
    RelativeLayout usernameLayout;
    ObjectCallback callback = new ForgotPasswordRequestCallback(this);

    /**
     * setupListeners attaches this to usernameLayout, while continueButton gets backClickListener.
     */
    private View.OnClickListener continueClickListener = new EmailFieldFocusClickListener(this);
    private View.OnClickListener backClickListener = new ForgotPasswordClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run while the fragment is not attached, and the calls on getActivity()
        // below need an attached host.
        if (activity == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        ArrayList<View> mTouchViews = new ArrayList<>();
        // Views stay null until bindViews has run, so only bound views are registered here;
        // setupListeners adds them unchecked.
        if (usernameLayout != null) {
            mTouchViews.add(usernameLayout);
        }
        if (continueButton != null) {
            mTouchViews.add(continueButton);
        }
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(mTouchViews);
        // Focus returns to the email field each time the screen resumes.
        if (emailField != null) {
            emailField.requestFocus();
        }
    }

    private void bindViews() {
        usernameLayout = (RelativeLayout) rootView.findViewById(R.id.relative_username);
        emailField = (EditText) rootView.findViewById(R.id.et_username);
        continueButton = (TextView) rootView.findViewById(R.id.btn_forgot_continue);
        clearEmailIcon = (ImageView) rootView.findViewById(R.id.clear_text_email);
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        // FOCUS_BEFORE_DESCENDANTS, together with a focusable scroll view, lets the scroll view
        // take focus ahead of its children.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new ForgotPasswordScrollTouchListener(this));
        // Runs ForgotPasswordEmailKeyboardRunnable 300 ms after binding, posted through the email
        // field.
        emailField.postDelayed(new ForgotPasswordEmailKeyboardRunnable(this), 300);
    }

    /**
     * bindViews must have run first, because every view here is used without a null check. The
     * casts also assume the host is VegaIDActivityHome.
     */
    private void setupListeners() {
        ArrayList<View> mTouchViews = new ArrayList<>();
        mTouchViews.add(usernameLayout);
        mTouchViews.add(continueButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(mTouchViews);
        continueButton.setOnClickListener(backClickListener);
        activity.bindEditAndButton(emailField, clearEmailIcon);
        emailField.setOnEditorActionListener(editorListener);
        usernameLayout.setOnClickListener(continueClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_input_mail_forgot_pass;
    }

    @Override
    protected void loadData() {
        // When the fragment is detached nothing is bound or wired.
        if (!isAdded()) {
            return;
        }
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }

        // bindViews must come before setupListeners, which reads the fields it assigns.
        bindViews();
        setupListeners();

    }

    @Override
    protected String getScreenName() {
        return getString(R.string.forgot_password_title_upcase);
    }
}
