/*
 * Binds a TvProgram to a channel schedule row that shows title and start time, coloured by the
 * item's selected flag. Each bind attaches a TvProgramWatchAgainClickListener. For unrecorded
 * programmes, that listener calls back into showReplayDialog with the same holder. The dialog is
 * built from the holder's context, and its close button is hooked to a
 * ReplayDialogDismissListener.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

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

public class TvProgramWatchAgainItemView extends HomeSectionItem<TvProgram> {

    public TvProgramWatchAgainItemView(TvProgram item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new TvProgramViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        final TvProgramViewHolder h = (TvProgramViewHolder) holder;
        h.title.setText(item.getTitle());
        h.date.setText(item.getStart_time());

        // item click
        h.item.setOnClickListener(new TvProgramWatchAgainClickListener(this, h));
        // Selected rows show both texts in orange; other rows use separate colours for date and
        // title. Both branches set both texts, so a recycled holder never keeps its previous
        // item's colours.
        if (item.isSelected()) {
            h.date.setTextColor(h.item.getContext().getResources().getColor(R.color.orange));
            h.title.setTextColor(h.item.getContext().getResources().getColor(R.color.orange));
        } else {
            h.date.setTextColor(h.item.getContext().getResources().getColor(R.color.color_text_title_film));
            h.title.setTextColor(h.item.getContext().getResources().getColor(R.color.color_text_lich_phat_song));
        }
    }

    final void showReplayDialog(TvProgramViewHolder h) {
        try {
            Dialog dialog;
            // Chooses the dialog theme from ClipApplication.isLargeScreen.
            if (!ClipApplication.getInstance().isLargeScreen()) {
                dialog = new Dialog(h.title.getContext(), R.style.Theme_Dialog_60);
            } else {
                dialog = new Dialog(h.title.getContext(), R.style.Theme_Dialog_40);
            }
            // Must precede setContentView, because Android rejects window feature requests once
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_dont_support_replay);
            dialog.setCancelable(true);
            // The dialog also closes with the back key or an outside touch, not only through its
            // button.
            dialog.setCanceledOnTouchOutside(true);

            // A missing button id gives null here. The exception that follows is caught and
            // printed with the rest, and the dialog is never shown.
            Button btn = dialog.findViewById(R.id.btn_closec_telco);
            btn.setOnClickListener(new ReplayDialogDismissListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_watch_again_tvprogram_channel;
    }

    static class TvProgramViewHolder extends BindingViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;

        public TvProgramViewHolder(View view) {
            super(view);
        }
    }
}
