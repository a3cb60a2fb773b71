/*
 * Binds one ListItemDetail to a fixed-size tile with a thumbnail, a title and a length label, and
 * puts the click listener on the ll_play frame. The duration here is already a number of seconds,
 * so there is no parsing step, and zero or negative values just hide the label.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.model.ListItemDetail;

public class ItemListDetailViewHoder extends HomeSectionItem<ListItemDetail> {
    public ItemListDetailViewHoder(ListItemDetail item) {
        super(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_list_detail;
    }

    @Override
    public com.adapter.multiple.viewtype.binder.ItemViewHolder newHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(com.adapter.multiple.viewtype.binder.ItemViewHolder itemViewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) itemViewHolder;
        // The listener is attached first and takes this item and the holder for this bind.
        holder.ll_play.setOnClickListener(new ListDetailClickListener(this, holder));
        // A null or empty thumb cancels any pending Picasso load for the reused view and shows the
        // placeholder directly. Otherwise the same drawable covers loading and errors.
        if (item.getThumb() != null && (item.getThumb().length() > 0)) {
            RequestCreator load =
                    Picasso.with(holder.img_thumc.getContext()).load(item.getThumb());
            load.tag(holder.img_thumc.getContext());
            load.error(R.drawable.thumb_timor_lanscape);
            load.placeholder(R.drawable.thumb_timor_lanscape);
            load.into(holder.img_thumc);
        } else {
            Picasso.with(holder.img_thumc.getContext()).cancelRequest(holder.img_thumc);
            holder.img_thumc.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // The title is set as given, with no fallback to another field.
        holder.title_item_colletion.setText(item.getTitle());
        if (this.item != null && this.item.getDuration() > 0) {
            holder.tv_timec.setVisibility(View.VISIBLE);
            String text;
            long totalSeconds = this.item.getDuration();
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            long seconds = totalSeconds % 60;
            // Example: 3599 seconds has 0 hours and gives the short form 59:59. 3600 seconds gives
            // 1:00:00.
            if (hours > 0) {
                text = String.format("%d:%02d:%02d", hours, minutes, seconds);
                holder.tv_timec.setText(text);
            } else {

                text = String.format("%02d:%02d", minutes, seconds);
                holder.tv_timec.setText(text);
            }
        } else {
            holder.tv_timec.setVisibility(View.GONE);
        }
    }

    public class ItemViewHolder extends BindingViewHolder {
        @BindView(R.id.ll_play)
        FrameLayout ll_play;
        @BindView(R.id.title_item_colletion)
        TextView title_item_colletion;
        @BindView(R.id.img_thumc)
        ImageView img_thumc;
        @BindView(R.id.tv_timec)
        TextView tv_timec;
        @BindView(R.id.playc)
        ImageView playc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The size is fixed once per holder. The width takes LayoutSizeCalculator's card
            // height and the height its 16:9 list height for this context, both truncated to int
            // pixels.
            itemView.setLayoutParams(new LinearLayout.LayoutParams( (int)LayoutSizeCalculator.getInstance().getCardHeight(),(int) LayoutSizeCalculator.getInstance().getListHeight16x9(itemView.getContext())));

        }
    }
}
