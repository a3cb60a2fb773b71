/*
 * View holder for the amount-based recharge form. bind attaches a RechargeItemClickListener, built
 * from the item's mFlag, to the recharge button, and an EditorSubmitListener to the amount field.
 * validateAmount keeps the trimmed amount in the package field amount.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;

public class RechargeAmountHolder extends PaymentViewHolder<RechargeVxuObject> {
    private EditText amountInput;
    TextView rechargeButton;
    private ImageView clearAmountButton;
    private RelativeLayout amountLayout;

    private TextView.OnEditorActionListener editorListener = new EditorSubmitListener(this);
    String amount;


    public RechargeAmountHolder(View itemView) {
        super(itemView);
        amountInput  =itemView.findViewById(R.id.et_register_mail_or_phone);
        rechargeButton =  itemView.findViewById(R.id.btn_recharge);
        clearAmountButton =  itemView.findViewById(R.id.clear_amount);
        amountLayout = itemView.findViewById(R.id.relative_amount);
        ((NativeActivityBase)getContext()).bindEditAndButton(amountInput,clearAmountButton);
        // On ZENID the field hint is rebuilt around the currency string resource.
        if(VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
            amountInput.setHint("Số "+ getContext().getString(R.string.currency) +" cần nạp");
        }
    }

    @Override
    public void bind(RechargeVxuObject item) {
        rechargeButton.setOnClickListener(createClickListener(item.mFlag,item));
        amountInput.setOnEditorActionListener(editorListener);
    }


    /**
     * The item's mFlag reaches the listener as its title argument.
     */
    private View.OnClickListener createClickListener(String title, RechargeVxuObject item) {
        return new RechargeItemClickListener(this, title, item);
    }

    /**
     * Rejects a blank amount, then applies a platform minimum: 20 on non-ZENID platforms and 20000
     * on ZENID. For example, "150" passes on non-ZENID but fails on ZENID, while "20000" passes on
     * both. Any non-blank amount must parse as a long. The amount field is overwritten before the
     * checks.
     */
    final boolean validateAmount() {
        amount =amountInput.getText().toString().trim();
        if(amount.equals("")) {
            ((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.amount_empty));
            return false;
        }
        if(VegaSdkManager.getInstance().platform != VegaIdSdkApi.AccountType.ZENID) {
            if(Long.parseLong(amount)<20) {
                ((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.amount_not_enough));
                return false;
            }
        } else {
            if(Long.parseLong(amount)<20000) {
                ((NativeActivityBase)getContext()).showToast(getContext().getString(R.string.amount_not_enough));
                return false;
            }
        }
        return true;
    }


}
