/*
 * View holder for the card payment form. It has the same fields and row behaviour as the recharge
 * form but no server card type list. bind wires the rows to focus and spinner listeners and the
 * button to PayCardSubmitListener. It also wires the serial field's editor action to
 * CardEditorActionListener, which clicks the button. validateInputs saves the trimmed code, serial
 * and type id into package fields, which PayCardResultListener reads after the timestamp request
 * returns.
 */
package vn.com.mimenix.clipvn.payment2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.PaywayObject;

public class PayCardHolder extends PaymentViewHolder<PaywayObject> {
    EditText serialInput,cardNumberInput;
    Spinner cardTypeSpinner;
    String serialNumber;
    String cardCode;
    String cardTypeId;
    /**
     * Package-visible so that CardEditorActionListener can click it.
     */
    TextView submitButton;
    private ImageView clearSerialButton,clearCardCodeButton;
    private RelativeLayout codeLayout,selectLayout,serialLayout;

    private TextView.OnEditorActionListener editorListener = new CardEditorActionListener(this);
    private View.OnClickListener serialFocusListener = new PayCardSerialFocusListener(this);
    private View.OnClickListener cardNumberFocusListener = new PayCardNumberFocusListener(this);
    private View.OnClickListener spinnerClickListener = new PayCardSpinnerClickListener(this);
    private View.OnClickListener submitListener = new PayCardSubmitListener(this);
    private Context context;

    public PayCardHolder(View itemView) {
        super(itemView);
        submitButton =itemView.findViewById(R.id.btn_pay_by_card_continue);
        cardTypeSpinner =itemView.findViewById(R.id.spn_list_card);
        cardNumberInput = itemView.findViewById(R.id.et_number_card);
        serialInput = itemView.findViewById(R.id.et_number_serial);
        clearSerialButton =  itemView.findViewById(R.id.clear_text_serial);
        clearCardCodeButton = itemView.findViewById(R.id.clear_text_card_code);
        codeLayout = itemView.findViewById(R.id.relative_code);
        selectLayout = itemView.findViewById(R.id.relative_select);
        serialLayout = itemView.findViewById(R.id.relative_serial);
        ((NativeActivityBase)getContext()).bindEditAndButton(cardNumberInput,clearCardCodeButton);
        ((NativeActivityBase)getContext()).bindEditAndButton(serialInput,clearSerialButton);
        // Each input is paired with its clear-text image through the activity, so the context must
        // be a NativeActivityBase.
        context = serialLayout.getContext();
    }

    @Override
    public void bind(PaywayObject item) {
        submitButton.setOnClickListener(submitListener);
        selectLayout.setOnClickListener(spinnerClickListener);
        serialLayout.setOnClickListener(serialFocusListener);
        codeLayout.setOnClickListener(cardNumberFocusListener);
        serialInput.setOnEditorActionListener(editorListener);
    }

    final boolean validateInputs() {
        cardCode = cardNumberInput.getText().toString().trim();
        // The id is always the spinner position plus one, so the spinner's entry order fixes the
        // ids: position 0 sends "1" and position 3 sends "4".
        cardTypeId = (cardTypeSpinner.getSelectedItemPosition() + 1) + "";
        serialNumber=serialInput.getText().toString().trim();
        // All three fields are written before the checks. The serial is tested first, so when both
        // are blank only the serial toast shows.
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
