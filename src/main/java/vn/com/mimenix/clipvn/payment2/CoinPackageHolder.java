/*
 * Shows a coin package's name and makes the whole row clickable. Each bind builds a new
 * CoinPackageClickListener for the bound item, so a recycled row always reports its current
 * package.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.CoinPackageObject;

public class CoinPackageHolder extends PaymentViewHolder<CoinPackageObject> {
    private TextView nameView;

    public CoinPackageHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_name_package);
    }

    @Override
    public void bind(CoinPackageObject item) {
        nameView.setText(item.mProductName);

        itemView.setOnClickListener(new CoinPackageClickListener(this, item));
    }
}
