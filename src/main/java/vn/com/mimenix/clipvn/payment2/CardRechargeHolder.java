/*
 * View holder for the card recharge form. It starts loading card types from the server as soon as
 * it is built, and bind wires the rows and the button to small listener objects. validateInputs
 * stores the trimmed serial, code and card type id in package fields. CardRechargeSubmitListener
 * and the timestamp callbacks it starts read those fields later, so they only hold meaningful
 * values after a successful validation. Once CardTypeLoadCallback has filled the server card type
 * list, that list decides which id is sent; until then the spinner position is used.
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
import vn.com.mimenix.clipvn.account.CardTypeRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.CardTypeObj;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;

public class CardRechargeHolder extends PaymentViewHolder<RechargeVxuObject> {
    EditText serialInput,cardNumberInput;
    ProgressDialog progressDialog;
    Spinner cardTypeSpinner;
    String serialNumber;
    String cardCode;
    String cardTypeId;
    /**
     * CardTypeLoadCallback fills this list in server order, and it builds the spinner adapter from
     * cardTypeNames in the same order, so one spinner position indexes both lists.
     */
    List<CardTypeObj> cardTypes = new ArrayList<>();
    List<String> cardTypeNames = new ArrayList<>();
    private ImageView clearSerialButton,clearCardCodeButton;
    private TextView submitButton;
    private RelativeLayout codeLayout,selectLayout,serialLayout;

    private View.OnClickListener serialFocusListener = new CardSerialFocusListener(this);
    private View.OnClickListener cardNumberFocusListener = new CardNumberFocusListener(this);
    private View.OnClickListener spinnerClickListener = new CardSpinnerClickListener(this);
    private View.OnClickListener submitListener = new CardRechargeSubmitListener(this);

    public CardRechargeHolder(View itemView) {
        super(itemView);
        // The back control is only made visible when the context casts to a non-null
        // NativeActivityBase.
        NativeActivityBase activityBase = (NativeActivityBase) getContext();
        if(activityBase != null) {
            activityBase.setBackVisibility(View.VISIBLE);
        }
        // The dialog must exist before the request starts, because the callback's onStart shows it
        // and both of its result paths dismiss it.
        progressDialog = new ProgressDialog(itemView.getContext());
        submitButton =itemView.findViewById(R.id.btn_pay_by_card_continue);
        cardTypeSpinner =itemView.findViewById(R.id.spn_list_card);
        //Get Card type
        CardTypeRequest cardTypeRequest = new CardTypeRequest();
        cardTypeRequest.setCallback(new CardTypeLoadCallback(this));
        cardTypeRequest.requestCardTypes();
        cardNumberInput = itemView.findViewById(R.id.et_number_card);
        serialInput = itemView.findViewById(R.id.et_number_serial);
        clearSerialButton =  itemView.findViewById(R.id.clear_text_serial);
        clearCardCodeButton = itemView.findViewById(R.id.clear_text_card_code);
        codeLayout = itemView.findViewById(R.id.relative_code);
        selectLayout = itemView.findViewById(R.id.relative_select);
        serialLayout = itemView.findViewById(R.id.relative_serial);
        ((NativeActivityBase)getContext()).bindEditAndButton(cardNumberInput,clearCardCodeButton);
        ((NativeActivityBase)getContext()).bindEditAndButton(serialInput,clearSerialButton);

        // The three tappable rows and the button replace any earlier touch views, since
        // clearTouchViews runs first; this requires the context to be a VegaIDActivityBilling.
        ArrayList<View> focusViews = new ArrayList<>();
        focusViews.add(codeLayout);
        focusViews.add(selectLayout);
        focusViews.add(serialLayout);
        focusViews.add(submitButton);
        ((VegaIDActivityBilling)getContext()).clearTouchViews();
        ((VegaIDActivityBilling)getContext()).setTouchViews(focusViews);


    }


    /**
     * Only attaches listeners and never reads the item. The same listener instances are reused on
     * every bind.
     */
    @Override
    public void bind(RechargeVxuObject item) {
        submitButton.setOnClickListener(submitListener);
        selectLayout.setOnClickListener(spinnerClickListener);
        serialLayout.setOnClickListener(serialFocusListener);
        codeLayout.setOnClickListener(cardNumberFocusListener);
    }

    /**
     * Writes cardCode, cardTypeId and serialNumber before any check, so they change even when
     * false is returned. With no loaded card types, the id is the spinner position plus one:
     * position 0 gives "1" and position 2 gives "3". Otherwise it is the CardType of the entry at
     * the selected position.
     */
    final boolean validateInputs() {
        cardCode = cardNumberInput.getText().toString().trim();
        if (cardTypes == null || cardTypes.size() == 0) {
            cardTypeId = (cardTypeSpinner.getSelectedItemPosition() + 1) + "";
            Log.e("Card T id default", cardTypeId);
        } else {
            cardTypeId = cardTypes.get(cardTypeSpinner.getSelectedItemPosition()).CardType;
            Log.e("Card Type id", cardTypeId);
        }
        serialNumber = serialInput.getText().toString().trim();
        // The serial is checked before the code, so when both are blank only the empty-serial
        // toast appears.
        if(serialNumber.equals("")) {
            ((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.card_serial_empty));
            return false;
        }
        if(cardCode.equals("")){
            ((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.card_code_empty));
            return false;
        }
        return true;
    }
}
