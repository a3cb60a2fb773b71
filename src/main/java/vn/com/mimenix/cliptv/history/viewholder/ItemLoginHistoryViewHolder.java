/*
 * Shows one LoginHistory entry as a list row, with its login time, OS and IP. newHolder builds the
 * inner holder, and bindViewHolder casts back to it. It reformats created_time through
 * formatCreatedTime and writes all of the time text into a single view.
 */
package vn.com.mimenix.cliptv.history.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.vn.vega.base.holder.BindingViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.LoginHistory;

public class ItemLoginHistoryViewHolder extends HomeSectionItem<LoginHistory> {

    public ItemLoginHistoryViewHolder(LoginHistory clipCategory) {
        super(clipCategory);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_login_history;
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        // This inner holder has the same name as the one in ItemHistoryTransaction but is a
        // separate class, with tv_id and tv_name_device fields.
        return new ItemHistoryTranViewHolder(view);
    }
    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" into "HH:mm - dd/MM/yyyy", so the time comes before the
     * date. If parsing fails, the exception is logged and an empty string is returned.
     */
    private String formatCreatedTime(String originTime) throws ParseException {

        String formattedDate = "";
        // Both formatters are built on every call with the default locale.
        SimpleDateFormat outsdf=new SimpleDateFormat("HH:mm - dd/MM/yyyy");
        SimpleDateFormat insdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = insdf.parse(originTime);
            formattedDate = outsdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    @Override
    public void bindViewHolder(ItemViewHolder vh, int position) {
        // The cast relies on newHolder having made this holder type for the row.
        final ItemHistoryTranViewHolder holder = (ItemHistoryTranViewHolder) vh;
        String formatted = item.getCreated_time();
        String formattedCr = "";
        try {
            // formatCreatedTime catches its own ParseException and returns "", so the row shows no
            // time when parsing fails.
            formattedCr = formatCreatedTime(formatted);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvngaygd.setText(formattedCr);
        // tv_timegd is cleared because the combined time-and-date string already sits in
        // tv_ngaygd.
        holder.tvtimegd.setText("");
        holder.tv_name_device.setText(item.getOs());
        // The IP address goes into the view whose id is tv_id.
        holder.tv_id.setText(item.getIp());
    }

    public class ItemHistoryTranViewHolder extends BindingViewHolder {
        @BindView(R.id.tv_timegd)
        TextView tvtimegd;
        @BindView(R.id.tv_ngaygd)
        TextView tvngaygd;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.tv_name_device)
        TextView tv_name_device;

        public ItemHistoryTranViewHolder(View v) {
            super(v);
        }
    }

}
