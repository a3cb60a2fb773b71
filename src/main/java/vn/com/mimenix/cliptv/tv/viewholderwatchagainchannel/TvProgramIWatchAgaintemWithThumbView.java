/*
 * Binds a TvProgram to a row with a thumbnail, title and start time, and owns the dialog shown for
 * unrecorded programmes. bindViewHolder fills the texts, attaches a ThumbProgramClickListener, and
 * either loads the thumbnail with Picasso or hides the image. The listener calls back into
 * showReplayDialog with the same holder. That method builds the dialog from the holder's context
 * and hooks its close button to a ThumbReplayDialogDismissListener.
 */
package vn.com.mimenix.cliptv.tv.viewholderwatchagainchannel;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.TvProgram;

public class TvProgramIWatchAgaintemWithThumbView extends HomeSectionItem<TvProgram> {
    public TvProgramIWatchAgaintemWithThumbView(TvProgram item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View view) {
        return new ThumbViewHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        final ThumbViewHolder h = (ThumbViewHolder) holder;

        // set data
        h.title.setText(item.getTitle());
        // Shows the raw start_time string as given, with no formatting.
        h.date.setText(item.getStart_time());

        // item onClick
        h.item.setOnClickListener(new ThumbProgramClickListener(this, h));

        // display thumb
        if(item.getThumb() != null && item.getThumb().length() > 0){
            // Both a null thumb and an empty thumb lead to GONE, so the row drops the image space
            // rather than keeping one left from a recycled holder.
            h.thumb.setVisibility(View.VISIBLE);
            RequestCreator rq = Picasso.with(h.thumb.getContext()).load(item.getThumb());
            // Tagging with the context lets Picasso pause, resume or cancel all requests made
            // under that context together.
            rq.tag(h.thumb.getContext());
            rq.into(h.thumb);
        } else {
            h.thumb.setVisibility(View.GONE);
        }
    }

    final void showReplayDialog(final ThumbViewHolder h) {
        try {
            Dialog dialog;
            // Chooses the dialog theme from ClipApplication.isLargeScreen.
            if (!ClipApplication.getInstance().isLargeScreen()) {
                dialog = new Dialog(h.title.getContext(), R.style.Theme_Dialog_60);
            } else {
                dialog = new Dialog(h.title.getContext(), R.style.Theme_Dialog_40);
            }
            // Must come before setContentView, because Android rejects window feature requests
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_dont_support_replay);
            dialog.setCancelable(true);
            // Besides its button, the dialog can also be closed with the back key or a touch
            // outside it.
            dialog.setCanceledOnTouchOutside(true);

            // If the layout lacks this id, btn is null. The resulting exception is caught and only
            // printed, like any other here, so no dialog is shown.
            Button btn = dialog.findViewById(R.id.btn_closec_telco);
            btn.setOnClickListener(new ThumbReplayDialogDismissListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_watch_again_tvprogram_with_thumb;
    }

    static class ThumbViewHolder extends BindingViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;

        public ThumbViewHolder(View view) {
            super(view);
        }
    }
}
