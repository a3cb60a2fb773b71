/*
 * Lets the user update either a phone number or an email address on one layout, with the mode
 * chosen by a boolean argument read in loadData. loadData sets the back control's visibility and
 * the mode. initViews then binds the views and switches titles, hint, logo and explanatory texts
 * for that mode. setupListeners attaches the text watcher, the editor action, the container click
 * and the continue click. submitPhone validates the input, disables the continue button, clears
 * the field and shows a cancelable loading message. It then requests a server timestamp whose
 * listener sends either the email update or the identity update.
 */
package vn.com.mimenix.clipvn.screen;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;

public class PhoneUpdateFragment extends BaseFragment {
    EditText phoneField;
    TextView continueButton;
    private ImageView clearPhoneButton;
    String phoneNumber;
    private TextView updateTitle;
    private TextView updateTitle1;
    private TextView updateMessage;
    private TextView updateMessage1;
    private TextView updateMessage2;
    private ImageView logoImage;
    private RelativeLayout phoneContainer;
    private TextView foreignInfo;
    /**
     * false means phone mode. loadData sets this field from the arguments before initViews reads
     * it to choose the texts.
     */
    private boolean emailMode = false;
    /**
     * These listener objects are created along with the fragment and are attached only in
     * setupListeners, after initViews has bound the views.
     */
    private TextWatcher phoneTextWatcher = new ButtonEnableTextWatcher(this);
    private View.OnClickListener containerClickListener = new PhoneFieldFocusClickListener(this);
    private TextView.OnEditorActionListener editorActionListener = new SubmitEditorActionListener(this);
    private View.OnClickListener continueClickListener = new NavigateClickListener(this);

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    protected String getScreenName() {
        return null;
    }

    private void initViews() {
        this.foreignInfo = (TextView) this.rootView.findViewById(R.id.tv_infor_foreign);
        this.phoneContainer = (RelativeLayout) this.rootView.findViewById(R.id.relative_phone);
        this.logoImage = (ImageView) this.rootView.findViewById(R.id.username_logo);
        this.updateTitle1 = (TextView) this.rootView.findViewById(R.id.update_title1);
        this.updateTitle = (TextView) this.rootView.findViewById(R.id.update_title);
        this.updateMessage = (TextView) this.rootView.findViewById(R.id.update_message);
        this.updateMessage1 = (TextView) this.rootView.findViewById(R.id.update_message1);
        this.updateMessage2 = (TextView) this.rootView.findViewById(R.id.update_message2);
        this.phoneField = (EditText) this.rootView.findViewById(R.id.et_phone_number);
        this.clearPhoneButton = (ImageView) this.rootView.findViewById(R.id.clear_phone_number);
        this.continueButton = (TextView) this.rootView.findViewById(R.id.btn_update_phone_continue);
        this.activity.bindEditAndButton(this.phoneField, this.clearPhoneButton);
        ScrollView scrollView = (ScrollView) this.rootView.findViewById(R.id.scrollview);
        scrollView.setDescendantFocusability(131072);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new PhoneUpdateScrollTouchListener(this));
        // Posting defers the task until the current view setup has finished, instead of running it
        // while the views are still being configured.
        this.phoneField.post(new ShowKeyboardOnTouchTask(this));
        // Email mode hides all five explanatory views and returns early, and phone mode below
        // makes the same five views visible. Each branch therefore sets every one of them, so no
        // view keeps the other mode's visibility.
        if (this.emailMode) {
            this.updateTitle.setText(getString(R.string.update_email));
            this.phoneField.setHint(getString(R.string.input_email_hint));
            this.logoImage.setImageResource(R.drawable.email_logo);
            this.updateTitle1.setVisibility(View.GONE);
            this.updateMessage.setVisibility(View.GONE);
            this.updateMessage1.setVisibility(View.GONE);
            this.updateMessage2.setVisibility(View.GONE);
            this.foreignInfo.setVisibility(View.GONE);
            return;
        }
        this.updateTitle.setText(getString(R.string.update_phone_number));
        this.phoneField.setHint(getString(R.string.vg_input_phone));
        this.logoImage.setImageResource(R.drawable.ic_phone_edittext);
        this.updateTitle1.setVisibility(View.VISIBLE);
        this.updateMessage.setVisibility(View.VISIBLE);
        this.updateMessage1.setVisibility(View.VISIBLE);
        this.foreignInfo.setVisibility(View.VISIBLE);
        this.updateMessage2.setVisibility(View.VISIBLE);
    }

    /**
     * Each failure shows one toast and posts a 300 ms runnable that brings focus and the keyboard
     * back to the field. In phone mode an empty field fails the first check, and text that
     * CryptoUtil.isValidPhone rejects fails the second. Email mode uses CryptoUtil.isValidEmail
     * for the second check instead.
     */
    private boolean validateInput() {
        // The trimmed text is stored in phoneNumber once it passes. submitPhone depends on it
        // after clearing the field.
        String text = this.phoneField.getText().toString().trim();
        if (this.emailMode) {
            if (text.isEmpty()) {
                this.phoneField.postDelayed(new ShowPhoneKeyboardRunnable(this), 300L);
                this.activity.showToast(getString(R.string.email_empty));
                return false;
            } else if (!CryptoUtil.isValidEmail(text)) {
                this.phoneField.postDelayed(new RefocusPhoneRunnable(this), 300L);
                this.activity.showToast(getString(R.string.error_mail_format));
                return false;
            }
        } else if (text.isEmpty()) {
            this.phoneField.postDelayed(new ShowKeyboardPhoneRunnable(this), 300L);
            this.activity.showToast(getString(R.string.phone_empty));
            return false;
        } else if (!CryptoUtil.isValidPhone(text)) {
            this.phoneField.postDelayed(new ShowKeyboardTitleRunnable(this), 300L);
            this.activity.showToast(getString(R.string.error_phone_format));
            return false;
        }
        this.phoneNumber = text;
        return true;
    }

    private void setupListeners() {
        // Registers the container and the continue button as touch views; onResume later replaces
        // them with the field and the continue button.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(this.phoneContainer);
        arrayList.add(this.continueButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(arrayList);
        this.phoneField.setOnEditorActionListener(this.editorActionListener);
        this.phoneField.addTextChangedListener(this.phoneTextWatcher);
        this.continueButton.setOnClickListener(this.continueClickListener);
        this.phoneContainer.setOnClickListener(this.containerClickListener);
    }

    /**
     * The request kind is chosen again from the stored value with isValidEmail, not from
     * emailMode. A value accepted as an email goes to EmailUpdateResultListener, and any other
     * value goes to IdentityUpdateResultListener.
     */
    final void submitPhone() {
        if (validateInput()) {
            this.continueButton.setEnabled(false);
            // setText notifies the attached TextWatcher, so clearing the field also runs
            // phoneTextWatcher.
            this.phoneField.setText("");
            AnalyticsHelper.trackEvent("UPDATE_PHONE", "START", "");
            this.activity.showCancelableMessage(getString(R.string.loading_please), null);
            if (CryptoUtil.isValidEmail(this.phoneNumber)) {
                AppUrlHelper.requestTimestamp(this.activity, new EmailUpdateResultListener(this));
            } else {
                AppUrlHelper.requestTimestamp(this.activity, new IdentityUpdateResultListener(this));
            }
        }
    }

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    protected void loadData() {
        // Returns before touching the arguments, the activity or any view when the fragment is not
        // added.
        if (!isAdded()) {
            return;
        }
        NativeActivityBase nativeActivityBase = this.activity;
        if (nativeActivityBase != null) {
            nativeActivityBase.setBackVisibility(0);
        }
        // Bundle.getBoolean returns false for a missing key, so an absent argument selects phone
        // mode.
        this.emailMode = getArguments().getBoolean("send email or phone number");
        initViews();
        setupListeners();
    }

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    public void onResume() {
        super.onResume();
        // Runs on every resume, replacing the touch views set in setupListeners, then gives the
        // field focus.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(this.phoneField);
        arrayList.add(this.continueButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(arrayList);
        this.phoneField.requestFocus();
    }

    @Override // vn.com.mimenix.clipvn.base.BaseFragment
    protected int getLayoutResId() {
        return R.layout.update_phone_number_fragment_for_game;
    }
}
