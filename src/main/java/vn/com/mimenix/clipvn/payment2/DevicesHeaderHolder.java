/*
 * Header row for the device list. It ignores the bound item and fills the description and date
 * columns with fixed labels from string resources, so the same header text appears whatever data
 * is bound.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.DevicesObject;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;

public class DevicesHeaderHolder extends ItemViewHolder<DevicesObject> {
    private TextView descriptionView;
    private TextView dateView;

    public DevicesHeaderHolder(View itemView) {
        super(itemView);
        descriptionView = itemView.findViewById(R.id.header_recharge_description);
        dateView = itemView.findViewById(R.id.header_recharge_date);
    }

    @Override
    public void bind(DevicesObject item) {
        // Labels are read through the view's context, so they follow that context's string
        // resources.
        descriptionView.setText(getContext().getString(R.string.devices_label));
        dateView.setText(getContext().getString(R.string.time));
    }
}
