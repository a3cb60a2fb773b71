/*
 * Shows a store package's product name. The click listener goes on the name text view rather than
 * the whole row, so only taps on the text reach the item's callback, and each bind attaches a
 * listener for the current item.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.RechargeVxuObject;

public class RechargePackageHolder extends PaymentViewHolder<RechargeVxuObject> {
    private TextView nameView;

    public RechargePackageHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name_package);
    }

    @Override
    public void bind(RechargeVxuObject item) {
        nameView.setText(item.mProductNameGoogle);

        nameView.setOnClickListener(new RechargePackageClickListener(this, item));
    }
}
