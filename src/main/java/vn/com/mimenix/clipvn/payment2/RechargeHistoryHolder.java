/*
 * Binds one recharge history row: the description, a time-and-day label, and a notice when the
 * last row is bound.
 */
package vn.com.mimenix.clipvn.payment2;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.object.HistoryObject;
import vn.com.mimenix.projectbase.adapter.ItemViewHolder;

public class RechargeHistoryHolder extends ItemViewHolder<HistoryObject> {
    private TextView descriptionView;
    private TextView dateView;

    public RechargeHistoryHolder(View itemView) {
        super(itemView);
        descriptionView = itemView.findViewById(R.id.content_recharge_description);
        dateView= itemView.findViewById(R.id.content_recharge_date);
    }

    @Override
    public void bind(HistoryObject item) {
        descriptionView.setText(item.mDescription);
        item.mDescription.split(",");
        // item.date must hold a day part and a time part separated by a space, and the time must
        // have at least two colon-separated pieces. For example, "X 14:05:30" shows as "14:05 -
        // X".
        String[] dateAndTime = item.date.split(" ");
        String[] timeParts = dateAndTime[1].split(":");
        dateView.setText(timeParts[0]+":"+timeParts[1] + " - "+ dateAndTime[0]);
        Log.e("ACCOUNT","SIZE VIEW HISTORY: "+ itemView.getMeasuredHeight());
        // When this row is the adapter's last position, mOnFinish, if set, receives that position.
        if (getAdapter().getItemCount() - 1 == getAdapterPosition()) {
            if (item.mOnFinish != null) {
                item.mOnFinish.onFinish(getAdapterPosition());
            }
        }
    }

}
