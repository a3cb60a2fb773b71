/*
 * Shows one PaymentTransaction as a row in a multi-type list. getLayoutResource names the row
 * layout, newHolder wraps the inflated view in the inner holder, and bindViewHolder splits the
 * transaction time and fills the four text views.
 */
package vn.com.mimenix.cliptv.history.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.PaymentTransaction;

public class ItemHistoryTransaction extends HomeSectionItem<PaymentTransaction> {

    public ItemHistoryTransaction(PaymentTransaction clipCategory) {
        super(clipCategory);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_history_transaction;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ItemHistoryTranViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder vh, int position) {
        final ItemHistoryTranViewHolder holder = (ItemHistoryTranViewHolder) vh;
        String formatted = item.getTime();
        // The time must contain a space: the text before it becomes date and the next piece
        // becomes time, so "D T" gives date "D" and time "T".
        String[] formattedsplit = formatted.split(" ");
        String date = formattedsplit[0];
        String time = formattedsplit[1];
        // The time piece goes to tv_ngaygd, and the date piece, followed by " - ", goes to
        // tv_timegd.
        holder.tvngaygd.setText(time);
        holder.tvpackagee.setText(item.getName());
        // A null money display is shown as an empty string.
        holder.tvpricee.setText(item.getMoney_display()==null?"":item.getMoney_display());
        holder.tvtimegd.setText(date + " - ");
    }

    public class ItemHistoryTranViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_timegd)
        TextView tvtimegd;
        @BindView(R.id.tv_ngaygd)
        TextView tvngaygd;
        @BindView(R.id.tv_packagee)
        TextView tvpackagee;
        @BindView(R.id.tv_pricee)
        TextView tvpricee;

        public ItemHistoryTranViewHolder(View v) {
            super(v);
        }
    }

}
