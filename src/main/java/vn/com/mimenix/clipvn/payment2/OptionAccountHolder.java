/*
 * Shows an option-account row. bind sets the title from item.mTitle and installs a new
 * OptionAccountClickListener for that item, so each bind replaces the previous item's click
 * handler.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.OptionAccountObject;

public class OptionAccountHolder extends PaymentViewHolder<OptionAccountObject> {
    private TextView titleView;

    public OptionAccountHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(final OptionAccountObject item) {
        titleView.setText(item.mTitle);
        itemView.setOnClickListener(new OptionAccountClickListener(this, item));
    }
}
