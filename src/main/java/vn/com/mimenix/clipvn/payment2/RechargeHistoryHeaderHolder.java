/*
 * Binds the history list header with fixed labels from string resources. The item is read only for
 * its orientation callback, which, when set, receives onScroll(true) on every bind.
 */
package vn.com.mimenix.clipvn.payment2;

import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;

public class RechargeHistoryHeaderHolder extends ItemViewHolder<HistoryObject> {
    private TextView descriptionHeader;
    private TextView dateHeader;

    public RechargeHistoryHeaderHolder(View itemView) {
        super(itemView);
        descriptionHeader = itemView.findViewById(R.id.header_recharge_description);
        dateHeader = itemView.findViewById(R.id.header_recharge_date);
    }

    @Override
    public void bind(HistoryObject item) {
        descriptionHeader.setText(getContext().getString(R.string.recharge_content_label));
        dateHeader.setText(getContext().getString(R.string.time));
        if(item.mOnChangeOrientation!=null) {
            item.mOnChangeOrientation.onScroll(true);
        }
    }
}
