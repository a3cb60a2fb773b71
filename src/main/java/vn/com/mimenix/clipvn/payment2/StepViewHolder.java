/*
 * Shows a three-step progress bar for the payment flow: mStepPayment picks which step gets the
 * blue icon and activated label, while the other two get white icons and labels that are not
 * activated.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.PaywayObject;

public class StepViewHolder extends PaymentViewHolder<PaywayObject> {

    private ImageView step1View;
    private ImageView step2View;
    private ImageView step3View;

    private TextView text1View;
    private TextView text2View;
    private TextView text3View;

    public StepViewHolder(View itemView) {
        super(itemView);

        step1View = itemView.findViewById(R.id.step1);
        step2View = itemView.findViewById(R.id.step2);
        step3View = itemView.findViewById(R.id.step3);

        text1View = itemView.findViewById(R.id.text_step1);
        text2View = itemView.findViewById(R.id.text_step2);
        text3View = itemView.findViewById(R.id.text_step3);
    }

    /**
     * Clears the label's activated state, so any activated-state styling on it turns off.
     */
    private void setInactive(ImageView imageView, int backgroundResId, TextView textView) {
        imageView.setImageResource(backgroundResId);
        textView.setActivated(false);
    }

    @Override
    public void bind(PaywayObject paywayObject) {
        // Steps are zero-based: 0 is the first, 1 the second, 2 the third. Any other value matches
        // no case and leaves the icons and labels as a recycled row last had them.
        switch (paywayObject.mStepPayment) {
            case 0:
                setActive(step1View, R.drawable.step1_blue, text1View);

                setInactive(step2View, R.drawable.step2_white, text2View);
                setInactive(step3View, R.drawable.step3_white, text3View);

                break;
            case 1:
                setActive(step2View, R.drawable.step2_blue, text2View);

                setInactive(step1View, R.drawable.step1_white, text1View);
                setInactive(step3View, R.drawable.step3_white, text3View);

                break;
            case 2:
                setActive(step3View, R.drawable.step3_blue, text3View);

                setInactive(step2View, R.drawable.step2_white, text2View);
                setInactive(step1View, R.drawable.step1_white, text1View);

                break;
        }
    }

    /**
     * Mirrors setInactive: the caller's blue icon and a label marked activated.
     */
    private void setActive(ImageView imageView, int backgroundResId, TextView textView) {
        imageView.setImageResource(backgroundResId);
        textView.setActivated(true);
    }

}
