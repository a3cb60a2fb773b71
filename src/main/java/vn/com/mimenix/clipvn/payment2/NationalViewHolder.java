/*
 * Shows a national payment method's name and logo in a list row; the logo, not the whole row, is
 * the tap target, and each bind replaces its NationalClickListener with one for the current
 * object.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.PaymentByNationalObject;

public class NationalViewHolder extends PaymentViewHolder<PaymentByNationalObject> {

    private ImageView logoView;
    private TextView titleView;

    public NationalViewHolder(View itemView) {
        super(itemView);

        this.logoView = itemView.findViewById(R.id.img_logo_national);
        this.titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(PaymentByNationalObject object) {
        titleView.setText(object.mNamePayment);
        logoView.setImageResource(object.mImage);
        logoView.setOnClickListener(new NationalClickListener(this, object));
    }
}
