/*
 * Shows the identity-card form in one of two modes, chosen from the card stored on the shared SDK
 * account. One mode shows masked values read-only and loads the hotline config; the other is an
 * editable form with clear buttons and a keyboard that appears on its own. loadData reads the
 * arguments, then binds views and then listeners, because bindClickListeners attaches to the views
 * that bindCardViews looks up. The listener objects are created as fields and receive this
 * fragment, so they read and write its package-private inputs and card values. validateCardInput
 * copies the trimmed inputs into cardCode, cardDate and cardLocation and reports the first empty
 * one.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.BaseFragment;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIDActivityHome;
import vn.com.mimenix.clipvn.account.ConfigRequest;
import vn.com.mimenix.projectbase.list.ObjectCallback;

/**
 * Identity card fragment
 */
public class AddCardFragment extends BaseFragment {
    /**
     * Field layouts
     */
    private RelativeLayout codeLayout;
    private RelativeLayout addressLayout;
    /**
     * Styled together with the other two layouts in both modes, but unlike them it is never
     * registered as a touch view and gets no click listener here.
     */
    private RelativeLayout dateLayout;

    /**
     * Info views
     */
    private TextView titleText;
    private LinearLayout messageLayout;
    /**
     * Gets supportClickListener only in onRequestPermissionsResult, after a result for request
     * code 103 reports a grant.
     */
    TextView supportText;
    /**
     * Input
     */
    EditText cardCodeInput;
    /**
     * A TextView rather than an EditText: bindClickListeners attaches dateClickListener to it, and
     * validateCardInput reads its text just like the two real inputs.
     */
    TextView dateText;
    EditText locationInput;

    /**
     * Update button
     */
    TextView updateButton;

    /**
     * Clear icons
     */
    private ImageView clearCodeIcon;
    private ImageView clearAddressIcon;

    /**
     * Config request callback
     */
    private ObjectCallback requestCallback = new PhoneInputCallback(this);

    /**
     * Entered card values
     */
    String cardCode;
    /**
     * cardCode, cardDate and cardLocation are overwritten with the trimmed input text on every
     * validateCardInput call, even when that call returns false.
     */
    String cardDate;
    String cardLocation;
    private String email;
    /**
     * Taken from the "Change username" argument; ChangeUsernameClickListener passes that same text
     * as the value.
     */
    String username;
    private String birthday;
    /**
     * Created again on each showDatePicker call with the dd/MM/yyyy pattern and Locale.US, so it
     * stays null until the picker is first shown.
     */
    SimpleDateFormat dateFormat;

    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    String birthdayHint;

    /**
     * Support click listener
     */
    private View.OnClickListener supportClickListener = new SupportCallClickListener(this);

    /**
     * Support dialog click listener
     */
    DialogInterface.OnClickListener cancelListener = new DialogOkListener(this);

    /**
     * Send listener
     */
    private TextView.OnEditorActionListener editorActionListener = new AddCardEditorActionListener(this);

    /**
     * update click listener
     */
    private View.OnClickListener updateClickListener = new CheckoutClickListener(this);

    /**
     * date click listener
     */
    private View.OnClickListener dateClickListener = new RefreshClickListener(this);

    /**
     * On request permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results for any other request code go to the superclass. For 103, each permission is
        // checked in turn, and a result of 0 (PackageManager.PERMISSION_GRANTED) makes the support
        // text clickable.
        if (requestCode != 103) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == 0) {
                    supportText.setOnClickListener(supportClickListener);
                } else {
                    int grant = grantResults[i];
                }
            }
        }


    }

    /**
     * Registers the same three touch views as bindClickListeners each time the fragment resumes,
     * calling clearTouchViews first; the cast throws if the host activity is not a
     * VegaIDActivityHome.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<View> views = new ArrayList<>();
        views.add(codeLayout);
        views.add(addressLayout);
        views.add(updateButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);
    }

    /**
     * Bind views
     */
    private void bindCardViews() {
        // setup actionbar
        if (activity != null) {
            activity.setBackVisibility(View.VISIBLE);
        }

        // bind views
        codeLayout = (RelativeLayout) rootView.findViewById(R.id.relative_cmt_code);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.relative_cmt_address);
        dateLayout = (RelativeLayout) rootView.findViewById(R.id.relative_cmt_date);

        titleText = (TextView) rootView.findViewById(R.id.cmt_title);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.cmt_message);
        supportText = (TextView) rootView.findViewById(R.id.cmt_support);

        dateText = (TextView) rootView.findViewById(R.id.et_card_date);
        cardCodeInput = (EditText) rootView.findViewById(R.id.et_card_code);
        locationInput = (EditText) rootView.findViewById(R.id.et_card_location);

        updateButton = (TextView) rootView.findViewById(R.id.btn_update_card);

        clearCodeIcon = (ImageView) rootView.findViewById(R.id.clear_text_cmt);
        clearAddressIcon = (ImageView) rootView.findViewById(R.id.clear_text_address);

        // The read-only branch runs when the stored identity card differs from both the literal
        // checked here and the empty string; any other value gives the editable form.
        if (!VegaSdkManager.getInstance().account.mIdentity_Card.equals("-6969696969") && !VegaSdkManager.getInstance().account.mIdentity_Card.equals("")) {
            codeLayout.setBackgroundResource(R.drawable.bg_enable_true);
            dateLayout.setBackgroundResource(R.drawable.bg_enable_true);
            addressLayout.setBackgroundResource(R.drawable.bg_enable_true);

            messageLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            // Stored values are shown through MiscUtils helpers instead of being set directly: the
            // code and place go through maskAllButLast with 2, and the date goes through maskHost.
            cardCodeInput.setText(MiscUtils.maskAllButLast(VegaSdkManager.getInstance().account.mIdentity_Card, 2));
            dateText.setText(MiscUtils.maskHost(VegaSdkManager.getInstance().account.mIdentity_card_date));
            locationInput.setText(MiscUtils.maskAllButLast(VegaSdkManager.getInstance().account.mIdentity_card_loc, 2));

            cardCodeInput.setTextColor(getResources().getColor(R.color.black_fake));
            locationInput.setTextColor(getResources().getColor(R.color.black_fake));
            dateText.setTextColor(getResources().getColor(R.color.black_fake));

            // The inputs are disabled and the clear icons and update button hidden, so this mode
            // only displays the card.
            cardCodeInput.setEnabled(false);
            dateText.setEnabled(false);
            locationInput.setEnabled(false);

            clearCodeIcon.setVisibility(View.GONE);
            clearAddressIcon.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            // A cancelable loading message is shown before the hotline config request starts;
            // requestCallback, a PhoneInputCallback built with this fragment, receives the
            // response.
            activity.showCancelableMessage(getString(R.string.loading_please), null);
            ConfigRequest configRequest = new ConfigRequest(this.activity);
            configRequest.setConfigKey("hotline");
            configRequest.setCallback(requestCallback);
            configRequest.requestConfig();
        } else {
            codeLayout.setBackgroundResource(R.drawable.vg_border_edittext);
            dateLayout.setBackgroundResource(R.drawable.vg_border_edittext);
            addressLayout.setBackgroundResource(R.drawable.vg_border_edittext);

            messageLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            cardCodeInput.setEnabled(true);
            dateText.setEnabled(true);
            locationInput.setEnabled(true);
            // setup views
            activity.bindEditAndButton(cardCodeInput, clearCodeIcon);
            // Like the line above, this pairs the place input with its clear icon; the date field
            // gets no clear icon.
            activity.bindEditAndButton(locationInput, clearAddressIcon);
            // ShowCardCodeKeyboardRunnable runs on the UI thread 300 ms after binding, posted
            // through the code input itself.
            cardCodeInput.postDelayed(new ShowCardCodeKeyboardRunnable(this), 300);
        }
    }

    /**
     * Validate card
     *
     * @return true if valid
     */
    final boolean validateCardInput() {
        // Trimming comes first, so an input of only spaces such as "   " becomes "" and fails the
        // check for that field.
        cardCode = cardCodeInput.getText().toString().trim();
        cardDate = dateText.getText().toString().trim();
        cardLocation = locationInput.getText().toString().trim();
        // Fields are checked in the order code, date, place, and only the first empty one is
        // reported. With code "123" and both date and place empty, only the date message shows and
        // only the date runnable is posted 300 ms later.
        if (cardCode.equals("")) {
            cardCodeInput.postDelayed(new CardCodeFocusRunnable(this), 300);
            activity.showUpdateDialog(getString(R.string.add_card_code_empty));
            return false;
        } else if (cardDate.equals("")) {
            dateText.postDelayed(new CardDateKeyboardRunnable(this), 300);
            activity.showUpdateDialog(getString(R.string.add_card_date_empty));
            return false;
        } else if (cardLocation.equals("")) {
            locationInput.postDelayed(new CardLocationKeyboardRunnable(this), 300);
            activity.showUpdateDialog(getString(R.string.add_card_location_empty));
            return false;
        }
        return true;
    }

    /**
     * Bind click listeners
     */
    private void bindClickListeners() {
        // Registers the same three views that onResume does, after calling clearTouchViews.
        ArrayList<View> views = new ArrayList<>();
        views.add(codeLayout);
        views.add(addressLayout);
        views.add(updateButton);
        ((VegaIDActivityHome) getActivity()).clearTouchViews();
        ((VegaIDActivityHome) getActivity()).setTouchViews(views);

        // click label
        dateText.setOnClickListener(dateClickListener);

        // click update
        updateButton.setOnClickListener(updateClickListener);
        // Editor actions on the place input, the last field in the form, go to
        // AddCardEditorActionListener.
        locationInput.setOnEditorActionListener(editorActionListener);

        // click field
        codeLayout.setOnClickListener(createFieldClickListener(cardCodeInput));

        // A tap on a field's surrounding layout is passed to its input through
        // FocusAndShowKeyboardClick; the date layout has no such listener.
        addressLayout.setOnClickListener(createFieldClickListener(locationInput));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.native_fragment_add_card;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadData() {
        // Returns before touching the activity when the fragment is not attached to one.
        if (!isAdded()) return;
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Arguments are optional; without them username, email and birthday stay null. Views are
        // bound before listeners because bindClickListeners uses the views found in bindCardViews.
        if (getArguments() != null) {
            username = getArguments().getString("Change username");
            email = getArguments().getString("send email or phone number");
            birthday = getArguments().getString("birthday");
        }
        // bind views
        bindCardViews();
        // bind listeners
        bindClickListeners();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getScreenName() {
        return getString(R.string.add_card);
    }


    public void showDatePicker() {
        // The format is only stored here, and CardDateSetListener receives the chosen date. The
        // dialog opens on today's date; Calendar.MONTH is zero-based, which is what
        // DatePickerDialog expects.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), new CardDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }

    private View.OnClickListener createFieldClickListener(EditText editText) {
        return new FocusAndShowKeyboardClick(this, editText);
    }
}
