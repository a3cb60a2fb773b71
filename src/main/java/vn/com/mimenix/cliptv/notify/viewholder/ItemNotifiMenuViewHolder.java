/*
 * Renders one notification as a list row and forwards taps on it. The title colour comes from the
 * read flag, and the description is rendered as HTML. The date part of the creation time is
 * reformatted for display. The holder keeps the Notify in data; each bind attaches a fresh
 * NotifiItemClickListener that reads that data when the row is tapped.
 */
package vn.com.mimenix.cliptv.notify.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ItemViewHolder;
import com.vn.vega.base.holder.BindingViewHolder;
import com.vn.vega.base.holder.EventHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.model.Notify;

public class ItemNotifiMenuViewHolder extends EventHolder<Notify> {

    public ItemNotifiMenuViewHolder(Notify notify) {
        super(notify);
    }

    @Override
    public ItemViewHolder newHolder(final View inflatedView) {
        return new ViewHolderNotifi(inflatedView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        final ViewHolderNotifi viewHolder = (ViewHolderNotifi) holder;
        // An is_read of 0 gives the white title. Any other value, not only 1, gives the info-text
        // colour.
        if (data.getIs_read() == 0) {
            viewHolder.tvtitle.setTextColor(viewHolder.tvtitle.getContext().getResources().getColor(R.color.white));
        } else {
            viewHolder.tvtitle.setTextColor(viewHolder.tvtitle.getContext().getResources().getColor(R.color.color_text_info_film));
        }
        viewHolder.tvtitle.setText(data.getTitle());
        String description = data.getDescription();
        viewHolder.contennotifi.setText(Html.fromHtml(description));
        String date = "";


        String dates = data.getCreated_time();
        try {
            // Only the text before the first space is formatted. A value of the form yyyy-MM-dd
            // HH:mm:ss becomes its date part as dd/MM/yyyy. Any exception, such as a null creation
            // time, leaves the date view empty instead of failing the bind.
            date = formatDate(dates.split(" ")[0]);
            viewHolder.tv_date.setText(date);
        } catch (Exception e) {
            viewHolder.tv_date.setText("");
        }
        // A new listener is set on each bind, so a recycled row never keeps the previous
        // notification's listener.
        viewHolder.root_view.setOnClickListener(new NotifiItemClickListener(this, viewHolder));
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_notifi_menu;
    }


    /**
     * Row views are bound by ButterKnife using the ids in the annotations, so each id must exist
     * in item_notifi_menu.
     */
    public class ViewHolderNotifi extends BindingViewHolder {
        @BindView(R.id.tv_title)
        TextView tvtitle;
        @BindView(R.id.tv_conten_notifi)
        TextView contennotifi;
        @BindView(R.id.ll_conten)
        LinearLayout ll_conten;
        @BindView(R.id.ll_hearder)
        LinearLayout ll_hearder;
        @BindView(R.id.root_view)
        LinearLayout root_view;
        @BindView(R.id.tv_date_notifi)
        TextView tv_date;

        public ViewHolderNotifi(View itemView) {
            super(itemView);
        }
    }

    /**
     * Parses the input as yyyy-MM-dd and writes it out as dd/MM/yyyy. A parse failure is caught
     * here and returns an empty string, so the row shows a blank date.
     */
    private String formatDate(String dates) throws ParseException {
        String date = "";
        SimpleDateFormat formatterm = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat formatterma = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateMM = formatterma.parse(dates);
            date = formatterm.format(dateMM);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }
}
