/*
 * Renders one TV schedule entry as a row in a multi-view-type list. getLayoutResource and
 * newHolder supply the item_tvprogram layout and its TvProgramViewHolder, and bindViewHolder fills
 * that holder from the TvProgram. The row's click goes to a TvProgramClickListener built with this
 * item and the holder. showReplayDialog takes the same holder and opens an untitled dialog with
 * the dialog_dont_support_replay layout.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.TvProgram;

public class TvProgramItemView extends HomeSectionItem<TvProgram> {
    public TvProgramItemView(TvProgram data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_tvprogram;
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new TvProgramViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        TvProgramViewHolder holder = (TvProgramViewHolder) viewHolder;
        holder.title.setText(this.data.getTitle());
        holder.date.setText(this.data.getStart_time());
        // A new listener is created on every bind, so a recycled holder's click refers to the item
        // bound most recently.
        holder.item.setOnClickListener(new TvProgramClickListener(this, holder));
        // Colours are set on both branches because holders are reused. A selected program shows
        // date and title in orange; otherwise each gets its own default colour.
        if (this.data.isSelected()) {
            holder.date.setTextColor(holder.item.getContext().getResources().getColor(R.color.orange));
            holder.title.setTextColor(holder.item.getContext().getResources().getColor(R.color.orange));
            return;
        }
        holder.date.setTextColor(holder.item.getContext().getResources().getColor(R.color.color_text_title_film));
        holder.title.setTextColor(holder.item.getContext().getResources().getColor(R.color.color_text_lich_phat_song));
    }

    final void showReplayDialog(TvProgramViewHolder holder) {
        try {
            Dialog dialog;
            // Dialog theme depends on the screen size
            if (!ClipApplication.getInstance().isLargeScreen()) {
                dialog = new Dialog(holder.title.getContext(), R.style.Theme_Dialog_60);
            } else {
                dialog = new Dialog(holder.title.getContext(), R.style.Theme_Dialog_40);
            }
            // It must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_dont_support_replay);
            // The dialog can be dismissed by the back key or by a touch outside its window.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((Button) dialog.findViewById(R.id.btn_closec_telco)).setOnClickListener(new TvProgramDialogDismissListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only printed, so the caller
            // sees no failure.
            e.printStackTrace();
        }
    }

    /**
     * Holder whose three views are bound by id: item receives the click listener, while date and
     * title get text and colour.
     */
    static class TvProgramViewHolder extends BindingViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;

        public TvProgramViewHolder(View rootView) {
            super(rootView);
        }
    }
}
