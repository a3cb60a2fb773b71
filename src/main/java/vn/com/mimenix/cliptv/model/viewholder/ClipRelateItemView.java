/*
 * Wraps one Clip as a tile for a multi-view-type adapter that shows related clips. The adapter
 * inflates the layout from getLayoutResource, newHolder wraps it in a PhotoViewHolder, and
 * bindViewHolder fills in the thumbnail and title. A tap posts a CLIP_RELATE_CLICK ClickEvent
 * carrying the clip on the default EventBus, so whoever subscribes decides what happens next. Tile
 * size is fixed once, when the holder is created.
 */
package vn.com.mimenix.cliptv.model.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.HomeSectionItem;
import com.adapter.multiple.viewtype.binder.ItemViewHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vn.vega.base.holder.BindingViewHolder;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.LayoutSizeCalculator;
import vn.com.mimenix.cliptv.events.ClickEvent;
import vn.com.mimenix.cliptv.model.Clip;

public class ClipRelateItemView extends HomeSectionItem<Clip> {

    public ClipRelateItemView(Clip item) {
        super(item);
    }

    @Override
    public ItemViewHolder newHolder(View rootview) {
        return new PhotoViewHolder(rootview);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, final int position) {
        PhotoViewHolder holder1 = (PhotoViewHolder) holder;
        // The image is loaded only for a non-empty thumb URL. Otherwise the placeholder is shown.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            RequestCreator piccaso = Picasso.with(holder1.mImageView.getContext()).load(item.getThumb());
            // Tagging the request with the root view's context lets Picasso pause, resume or
            // cancel every load made under that context at once.
            piccaso.tag(holder1.item.getContext());
            piccaso.placeholder(R.drawable.thumb_timor_lanscape);
            piccaso.error(R.drawable.thumb_timor_lanscape);
            piccaso.into(holder1.mImageView);
        } else {
            // A recycled ImageView may still have a load running for an earlier clip, so it is
            // cancelled before the placeholder is set. Otherwise that load could finish later and
            // cover the placeholder.
            Picasso.with(holder1.mImageView.getContext()).cancelRequest(holder1.mImageView);
            holder1.mImageView.setImageResource(R.drawable.thumb_timor_lanscape);
        }
        // A non-null, non-empty display title wins. In every other case the plain title is used.
        holder1.title.setText(item.getTitle_display() != null && item.getTitle_display().length() > 0 ? item.getTitle_display() : item.getTitle());

        // The listener is replaced on every bind, so on a recycled holder the click reports the
        // clip bound now, not an earlier one.
        holder1.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.ClickEventType.CLIP_RELATE_CLICK, item));
            }
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_film_single_maybe_you_like;
    }

    static class PhotoViewHolder extends BindingViewHolder {
        @BindView(R.id.holderImage)
        ImageView mImageView;

        @BindView(R.id.rootLayout)
        View item;

        @BindView(R.id.textTitle)
        TextView title;

        public PhotoViewHolder(View view) {
            super(view);
            // The tile's width is taken from the calculator's card height, cast to int, and its
            // height fills the parent.
            view.setLayoutParams(new ViewGroup.LayoutParams((int) LayoutSizeCalculator.getInstance().getCardHeight(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
