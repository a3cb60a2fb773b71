/*
 * Lists a store coin package by its product name; tapping the name hands the package's product ID
 * to the object's package listener through PaywayClickListener.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.PaywayObject;

public class PackageViewHolder extends PaymentViewHolder<PaywayObject> {

    private TextView nameView;

    public PackageViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name_package);
    }

    @Override
    public void bind(PaywayObject paywayObject) {
        nameView.setText(paywayObject.mProductNameGoogle);
        nameView.setOnClickListener(new PaywayClickListener(this, paywayObject));
    }
}
