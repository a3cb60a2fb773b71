/*
 * Renders a TV schedule entry with a thumbnail. It supplies the item_tvprogram_with_thumb layout
 * and a ThumbViewHolder. bindViewHolder sets the title and start time, attaches a
 * TvProgramItemClickListener and loads the thumb URL with Picasso when one is present. The holder
 * sizes its image once at construction, so every row bound to it reuses that size.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.TvProgram;

public class TvProgramItemWithThumbView extends HomeSectionItem<TvProgram> {
    public TvProgramItemWithThumbView(TvProgram data) {
        super(data);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_tvprogram_with_thumb;
    }

    @Override
    public ItemViewHolder newHolder(View rootView) {
        return new ThumbViewHolder(rootView);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        ThumbViewHolder holder = (ThumbViewHolder) viewHolder;
        holder.title.setText(this.data.getTitle());
        holder.date.setText(this.data.getStart_time());
        // The listener is attached before the thumb check, so rows without an image still respond
        // to clicks.
        holder.item.setOnClickListener(new TvProgramItemClickListener(this, holder));
        // A null or empty thumb URL hides the image and skips loading.
        if (this.data.getThumb() == null || this.data.getThumb().length() <= 0) {
            holder.thumb.setVisibility(View.GONE);
            return;
        }
        // Needed because a recycled holder may have been hidden by an earlier row.
        holder.thumb.setVisibility(View.VISIBLE);
        RequestCreator creator = Picasso.with(holder.thumb.getContext()).load(this.data.getThumb());
        // Tagging with the context groups these requests so Picasso can pause or cancel them
        // together by that tag.
        creator.tag(holder.thumb.getContext());
        // The same drawable is used while loading and when loading fails.
        creator.placeholder(R.drawable.thumb_timor_lanscape);
        creator.error(R.drawable.thumb_timor_lanscape);
        creator.into(holder.thumb);
    }

    final void showReplayDialog(ThumbViewHolder holder) {
        try {
            Dialog dialog;
            // Dialog theme depends on the screen size
            if (!ClipApplication.getInstance().isLargeScreen()) {
                dialog = new Dialog(holder.title.getContext(), R.style.Theme_Dialog_60);
            } else {
                dialog = new Dialog(holder.title.getContext(), R.style.Theme_Dialog_40);
            }
            // It must come before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_dont_support_replay);
            // The dialog can be dismissed by the back key or by a touch outside its window.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            ((Button) dialog.findViewById(R.id.btn_closec_telco)).setOnClickListener(new DialogDismissClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
            // Failures while building the dialog are only printed; nothing is shown and the caller
            // is not told.
            e.printStackTrace();
        }
    }

    /**
     * Its constructor reads thumb right after super(rootView), so it depends on the fields being
     * bound by then.
     */
    static class ThumbViewHolder extends BindingViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.thumb)
        ImageView thumb;
        @BindView(R.id.title)
        TextView title;

        public ThumbViewHolder(View rootView) {
            super(rootView);
            // Width is the card height from LayoutSizeCalculator and height is its placeholder
            // height. Both are cast to int, so fractions are truncated; for example, 180.9 becomes
            // 180.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), (int) LayoutSizeCalculator.getInstance().getPlaceholderHeight(this.thumb.getContext()));
            // The new params replace any margins from the layout file and keep only a top margin
            // of margin_small.
            params.topMargin = this.thumb.getContext().getResources().getDimensionPixelSize(R.dimen.margin_small);
            this.thumb.setLayoutParams(params);
        }
    }
}
