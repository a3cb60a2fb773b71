/*
 * Drives the phone card top-up form in a recycler row. The constructor looks up the views, starts
 * the card type request whose CardTypeCallback fills cardTypes, cardTypeNames and the spinner, and
 * registers the form's touch areas with the billing activity. bind attaches listeners that are
 * created once per holder. Submitting runs validate, which copies the trimmed inputs and the
 * selected card type into cardCode, serialNumber and cardType. CardSubmitClickListener then sets
 * cardName, and the purchase listeners read all four fields, so validate must succeed before they
 * run.
 */
package vn.com.mimenix.clipvn.payment2;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.account.CardTypeRequest;
import vn.com.mimenix.clipvn.object.CardTypeObj;
import vn.com.mimenix.clipvn.object.PaywayObject;

public class CardPaymentHolder extends PaymentViewHolder<PaywayObject> {
	/**
	 * Filled by validate and read later by the purchase listeners, so these values outlive the
	 * cleared input fields.
	 */
	String cardCode;
	String cardType;
	String serialNumber;
    /**
     * Both lists are appended in the same loop by CardTypeCallback, so index i of cardTypes
     * matches position i of cardTypeNames and of the spinner.
     */
    List<CardTypeObj> cardTypes = new ArrayList<>();
    List<String> cardTypeNames = new ArrayList<>();

	private RelativeLayout codeLayout;
	private RelativeLayout selectLayout;
	private RelativeLayout serialLayout;

    ProgressDialog progressDialog;

    TextView submitButton;
    Spinner cardSpinner;
    EditText cardCodeInput;
    EditText serialInput;
	private ImageView clearSerialButton;
	private ImageView clearCodeButton;

	private TextView.OnEditorActionListener editorListener = new CardPaymentEditorActionListener(this);
	private View.OnClickListener serialFocusListener = new SerialFocusClickListener(this);
	private View.OnClickListener codeFocusListener = new CardCodeFocusClickListener(this);
	private View.OnClickListener spinnerListener = new SpinnerClickListener(this);
	/**
	 * Set by CardSubmitClickListener from the card type whose id matches cardType. It stays empty
	 * when nothing matches.
	 */
	String cardName = "";
	private View.OnClickListener submitListener = new CardSubmitClickListener(this);

    public CardPaymentHolder(View itemView) {
        super(itemView);
		NativeActivityBase activity = (NativeActivityBase)getContext();

        progressDialog = new ProgressDialog(itemView.getContext());
        submitButton = itemView.findViewById(R.id.btn_pay_by_card_continue);

        cardSpinner = itemView.findViewById(R.id.spn_list_card);

		// Request card types
		CardTypeRequest cardTypeRequest = new CardTypeRequest();
		cardTypeRequest.setCallback(new CardTypeCallback(this));
		cardTypeRequest.requestCardTypes();

		cardCodeInput = itemView.findViewById(R.id.et_number_card);
        serialInput = itemView.findViewById(R.id.et_number_serial);

		clearSerialButton = itemView.findViewById(R.id.clear_text_serial);
		clearCodeButton = itemView.findViewById(R.id.clear_text_card_code);

		codeLayout = itemView.findViewById(R.id.relative_code);
		selectLayout = itemView.findViewById(R.id.relative_select);
		serialLayout = itemView.findViewById(R.id.relative_serial);

		activity.bindEditAndButton(cardCodeInput, clearCodeButton);
		activity.bindEditAndButton(serialInput, clearSerialButton);

		ArrayList<View> touchableViews = new ArrayList<>();
		touchableViews.add(codeLayout);
		touchableViews.add(selectLayout);
		touchableViews.add(serialLayout);
		touchableViews.add(submitButton);

		((VegaIDActivityBilling)getContext()).clearTouchViews();
		((VegaIDActivityBilling)getContext()).setTouchViews(touchableViews);
	}

	/**
	 * Returns true only when both trimmed fields are non-empty. When no card types were loaded,
	 * the id is the spinner position plus one, so position 2 gives "3". Otherwise it is the
	 * CardType of the entry at the selected position. Serial is checked first, so when both are
	 * empty only the serial message shows.
	 */
	final boolean validate() {
		cardCode = cardCodeInput.getText().toString().trim();
        if (cardTypes == null || cardTypes.size() == 0) {
            cardType = "" + (cardSpinner.getSelectedItemPosition() + 1);
			Log.e("Card T id default",cardType);
        } else {
            cardType = cardTypes.get(cardSpinner.getSelectedItemPosition()).CardType;
			Log.e("Card Type id",cardType);
        }
		serialNumber = serialInput.getText().toString().trim();

		if (serialNumber.equals("")) {
			((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.card_serial_empty));
			// Focus moves 300 ms later through a posted runnable rather than at once.
			serialLayout.postDelayed(new SerialFocusRunnable(this), 300L);
			return false;
		}
		if (cardCode.equals("")) {
			((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.card_code_empty));
			codeLayout.postDelayed(new CardCodeFocusRunnable(this), 300L);
			return false;
		}

		return true;
	}

	@Override
	public void bind(PaywayObject item) {
        // The listeners were created once with the holder, so each rebind reattaches the same
        // instances.
        submitButton.setOnClickListener(submitListener);

		selectLayout.setOnClickListener(spinnerListener);
		serialLayout.setOnClickListener(serialFocusListener);
		codeLayout.setOnClickListener(codeFocusListener);

		cardCodeInput.setOnEditorActionListener(editorListener);
	}
}
