/*
 * Row holder for a device list entry. The constructor looks up the description and date text views
 * by id, and bind leaves them unchanged, so the row shows whatever its layout holds.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.DevicesObject;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;

public class DevicesContentHolder extends ItemViewHolder<DevicesObject> {
    private TextView descriptionView;
    private TextView dateView;

    public DevicesContentHolder(View itemView) {
        super(itemView);
        descriptionView = itemView.findViewById(R.id.content_recharge_description);
        dateView = itemView.findViewById(R.id.content_recharge_date);
    }

    @Override
    public void bind(DevicesObject item) {

    }
}
