/*
 * Shows a three-step progress bar. bind reads the item's current step and gives that step a blue
 * icon and an activated label, while the other two steps get white icons and deactivated labels.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;

public class PaymentStepHolder extends PaymentViewHolder<RechargeVxuObject> {
    private ImageView stepImage1;
    private  ImageView stepImage2;
    private ImageView stepImage3;
    private TextView stepText1;
    private TextView stepText2;
    private TextView stepText3;
    public PaymentStepHolder(View itemView) {
        super(itemView);
        stepImage1 = itemView.findViewById(R.id.step1);
        stepImage2 = itemView.findViewById(R.id.step2);
        stepImage3 = itemView.findViewById(R.id.step3);
        stepText1 = itemView.findViewById(R.id.text_step1);
        stepText2 = itemView.findViewById(R.id.text_step2);
        stepText3 = itemView.findViewById(R.id.text_step3);
    }

    /**
     * The two helpers differ only in the activated state they set on the label; the icon is
     * whatever resource the caller passes.
     */
    private void setStepActive(ImageView v, int resID, TextView t) {
        v.setImageResource(resID);
        t.setActivated(true);
    }

    private void setStepInactive(ImageView v, int resID, TextView t) {
        v.setImageResource(resID);
        t.setActivated(false);
    }

    @Override
    public void bind(RechargeVxuObject item) {
        // Steps are zero-based, so 1 makes step two blue and steps one and three white. Any value
        // outside 0 to 2 matches no case and changes nothing, so a recycled row keeps the icons
        // and label states from its previous bind.
        switch (item.mStepPayment) {
            case 0:
                setStepActive(stepImage1, R.drawable.step1_blue, stepText1);
                setStepInactive(stepImage2, R.drawable.step2_white, stepText2);
                setStepInactive(stepImage3, R.drawable.step3_white, stepText3);
                break;
            case 1:
                setStepActive(stepImage2, R.drawable.step2_blue, stepText2);
                setStepInactive(stepImage1, R.drawable.step1_white, stepText1);
                setStepInactive(stepImage3, R.drawable.step3_white, stepText3);
                break;
            case 2:
                setStepActive(stepImage3, R.drawable.step3_blue, stepText3);
                setStepInactive(stepImage2, R.drawable.step2_white, stepText2);
                setStepInactive(stepImage1, R.drawable.step1_white, stepText1);
                break;
        }
    }
}
