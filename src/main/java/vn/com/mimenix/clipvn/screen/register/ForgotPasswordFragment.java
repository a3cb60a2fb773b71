/*
 * Screen where a user enters a username to request a password reset. loadData binds the views and
 * wires the listeners only while the fragment is attached; otherwise it finishes the activity. The
 * submit listener stores the trimmed input in username and starts the request, whose result goes
 * to dataListener. The container and continue button are registered as the host activity's touch
 * views, both at setup and on every resume.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.projectbase.list.ObjectCallback;

public class ForgotPasswordFragment extends BaseFragment {
    private TextView.OnEditorActionListener editorActionListener = new ForgotPasswordEditorActionListener(this);
    TextView continueButton;
    /**
     * Package-visible so the request that is built once the timestamp arrives can report its
     * result here.
     */
    ObjectCallback dataListener = new ForgotPasswordCallback(this);
    private View.OnClickListener containerClickListener = new FocusPhoneClickListener(this);
    private ImageView clearEmailButton;
    RelativeLayout usernameContainer;
    EditText usernameInput;
    /**
     * Trimmed input stored by the submit listener and read later, when the request is built.
     */
    String username;
    private View.OnClickListener submitClickListener = new ForgotSubmitClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<View> views = new ArrayList<>();
        // These views are assigned only in bindViews, so before loadData has run they may still be
        // null and are skipped.
        if (this.usernameContainer != null) {
            views.add(this.usernameContainer);
        }
        if (this.continueButton != null) {
            views.add(this.continueButton);
        }
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);
        if (this.usernameInput != null) {
            this.usernameInput.requestFocus();
        }
    }

    private void bindViews() {
        this.usernameContainer = rootView.findViewById(R.id.relative_username);
        this.usernameInput = rootView.findViewById(R.id.et_username);
        this.continueButton = rootView.findViewById(R.id.btn_forgot_continue);
        this.clearEmailButton = rootView.findViewById(R.id.clear_text_email);
        // Posts a task on the username input to run 300 ms after the views are bound.
        this.usernameInput.postDelayed(new ForgotUsernameKeyboardTask(this), 300);
    }

    private void setupListeners() {
        // Must run after bindViews, because these views are used here without null checks.
        ArrayList<View> views = new ArrayList<>();
        views.add(this.usernameContainer);
        views.add(this.continueButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);
        this.continueButton.setOnClickListener(this.submitClickListener);
        this.activity.bindEditAndButton(this.usernameInput, this.clearEmailButton);
        this.usernameInput.setOnEditorActionListener(this.editorActionListener);
        this.usernameContainer.setOnClickListener(this.containerClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_forgot_password_nhac;
    }

    @Override
    protected void loadData() {
        if (this.activity == null) {
            return;
        }
        if (isAdded()) {
            if (this.activity != null) {
                this.activity.setBackVisibility(0);
            }
            bindViews();
            setupListeners();
            return;
        }
        // Reached when the activity exists but the fragment is not attached; the host activity is
        // closed instead of binding views.
        this.activity.finish();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.forgot_password_title);
    }
}
